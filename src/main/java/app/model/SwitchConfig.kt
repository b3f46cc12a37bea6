package app.model

/**
 * Ad switches answered by app/switch; PreConfigFactory stores each under its own name.
 */
data class SwitchConfig(
    val isShowAllAd: Boolean,
    val isShowSplashFirstAd: Boolean,
    val isShowSplashSecondAd: Boolean,
    val isShowTabAd: Boolean,
    val isShowDetailAd: Boolean,
    val isShowDetailBackAd: Boolean,
    val isShowMainBannerAd: Boolean,
    val isShowUnlockAd: Boolean,
    val isShowMainPageAd: Boolean,
    val isShowOtherSplashAd: Boolean,
    val isShowFeedAd: Boolean,
    val isShowHideFunc: Boolean,
    val isShowUninstall: Boolean
)
