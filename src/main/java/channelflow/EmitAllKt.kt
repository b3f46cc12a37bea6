/*
 * Emits every element of a channel into the collector and then cancels the channel, passing
 * whatever failure ended the loop; emitAll always consumes the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channelflow

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive

suspend fun <T> FlowCollector<T>.emitAll(channel:ReceiveChannel<T>){
    emitAllImpl(channel, true)
}

private suspend fun <T> FlowCollector<T>.emitAllImpl(channel: ReceiveChannel<T>, consume: Boolean) {
    // Fails at once if the collecting coroutine is already cancelled, before anything is received.
    ensureActive()
    var cause:Throwable? = null
    try {
        for (e in channel) emit(e)
    } catch (e:Throwable) {
        // Recording the cause before rethrowing lets the finally block cancel the channel with
        // that exception; normal completion passes null.
        cause = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(cause)
    }
}
