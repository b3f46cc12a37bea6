/*
 * Plain interface, not a fun interface, so Kotlin callers implement onFinish with an object
 * expression.
 */
package listener

interface AdFinishListener {
    fun onFinish()
}
