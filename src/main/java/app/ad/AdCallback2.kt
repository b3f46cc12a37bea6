/*
 * Ad lifecycle callback; implementers supply start, error and finish, while close has a default.
 */
package app.ad

interface AdCallback2 {
    fun onStart()
    fun onError(message: String?)
    fun onFinish(adId: String, revenue: Int)

    /**
     * 默认转给 onFinish：广告类型作 adId，关闭类型作 revenue。
     */
    fun onClose(adType: String, closeType: Int) {
        onFinish(adType, closeType)
    }
}
