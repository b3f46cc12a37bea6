/*
 * Reports a load outcome through success and error callbacks, each carrying a Boolean.
 */
package app.ad

interface AdLoadListener {
    fun onSuccess(ok: Boolean)
    fun onError(failed: Boolean)
}
