/*
 * Provides its own flowOn, buffer and conflate extensions. Each either folds the new settings into
 * a flow that is already fusible, or wraps the flow in a channel-backed operator. conflate goes
 * through buffer, which turns CONFLATED into zero capacity with DROP_OLDEST before fusing. The
 * file-level suppression is what lets this code reach the internal kotlinx.coroutines flow types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channelflow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow

fun <T> Flow<T>.flowOn(context: CoroutineContext):Flow<T> {
    checkFlowContext(context)
    return when {
        // An empty context changes nothing, so the same flow instance is returned without any
        // wrapper.
        context == EmptyCoroutineContext -> this
        this is FusibleFlow -> fuse(context = context)
        else -> ChannelFlowOperatorImpl(this, context = context)
    }
}

fun checkFlowContext(context: CoroutineContext) {
    require(context[Job] == null){
        "Flow context cannot contain job in it. Had $context"
    }
}

fun <T> Flow<T>.buffer(
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
):Flow<T> {
    // Negative capacities are rejected unless they are one of the two special channel constants.
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED){
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    require(!(capacity == Channel.CONFLATED && onBufferOverflow != BufferOverflow.SUSPEND)){
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    var newCapacity = capacity
    var newOnBufferOverflow = onBufferOverflow
    // For example, conflate() calls buffer(CONFLATED), which reaches fuse or the operator as
    // capacity 0 with DROP_OLDEST, so only the latest value is kept.
    if (capacity == Channel.CONFLATED) {
        newCapacity = 0
        newOnBufferOverflow = BufferOverflow.DROP_OLDEST
    }
    return when (this) {
        is FusibleFlow -> fuse(capacity = newCapacity, onBufferOverflow = newOnBufferOverflow)
        else -> ChannelFlowOperatorImpl(this, capacity = newCapacity, onBufferOverflow = newOnBufferOverflow)
    }
}

fun <T> Flow<T>.conflate(): Flow<T> = buffer(capacity = Channel.CONFLATED)
