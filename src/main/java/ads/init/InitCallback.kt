package ads.init

/**
 * 1: SDK 已启动，2: 配置已取得但未开全量广告，3: 失败。
 */
interface InitCallback {
    fun onResult(code: Int)
}
