/*
 * Callback for a configuration load: success, or an error with an optional message.
 */
package app.adconfig

interface ConfigCallback {
    fun onSuccess()
    fun onError(msg: String?)
}
