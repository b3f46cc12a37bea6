package util.exec

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import func.Action

/**
 * Blocks until code finishes; submit and execution failures are swallowed, so callers never see
 * them. An interrupt while waiting is kept on the calling thread.
 */
inline fun ExecutorService.runBlockingOn(code: Action) {
    val future: Future<*>? = try {
        this.submit { code.invoke() }
    } catch (ex: Exception) {
        // if unable to do a submit
        null
    }
    future?.let {
        try {
            future.get()
        } catch (e: Exception){
            if (e is InterruptedException) Thread.currentThread().interrupt()
        }
    }

}
