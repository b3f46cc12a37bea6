/*
 * A channel-backed flow that runs a producer block. Once that block returns, it requires that the
 * channel is already closed for sending, and otherwise fails with an IllegalStateException. create
 * reuses the same producer block when fusion changes the context, capacity or overflow settings.
 */
package channelflow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

class ChannelFlowProducer<T>(
    private val producer:suspend ProducerScope<T>.() -> Unit,
    context:CoroutineContext = EmptyCoroutineContext,
    capacity:Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(producer, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // This check runs only after the producer block has returned, so a block that ends without
        // closing its channel makes collection fail.
        check(scope.isClosedForSend){
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        // Fusion builds a new instance with the same block, so the closed-channel check still
        // applies to the fused flow.
        return ChannelFlowProducer(producer, context, capacity, onBufferOverflow)
    }
}
