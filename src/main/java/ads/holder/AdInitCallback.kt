/*
 * Callback for an initialization result: success, or an error with an optional message.
 */
package ads.holder

interface AdInitCallback {
    fun onSuccess()
    fun onError(msg: String?)
}
