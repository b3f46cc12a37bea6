/*
 * Channel-backed flow that runs the given block in the producer scope each time it is collected,
 * with configurable context, buffer capacity and overflow policy.
 */
package channelflow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * A channel flow whose values come from block, run in the producer coroutine on each collection.
 */
open class ChannelFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Operators such as buffer or flowOn fuse by calling create, which keeps the same block under
     * the new context, capacity and overflow policy.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelFlowBuilder(block, context, capacity, onBufferOverflow)

    /**
     * Each collection runs the block again, so values are produced anew per collector.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
    }
}
