/*
 * Ad listener whose result handler forwards the code to onClose by default.
 */
package app.ad

interface AdListener2 {
    fun onStart()
    fun onError(error: String)
    fun onFinish()
    fun onClose(closeType: Int)

    /**
     * 默认把结果码当作关闭类型转给 onClose。
     */
    fun onResult(code: Int) {
        onClose(code)
    }
}
