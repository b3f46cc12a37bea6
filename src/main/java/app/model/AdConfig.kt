package app.model

/**
 * Ad ids answered by app/adconfig.
 */
data class AdConfig(
    val adAppId: String,
    val adAppName: String,
    val medSplashMediaId: String,
    val medInMediaId: String,
    val flowMediaId: String,
    val rewardMediaId: String,
    val isBlack: Int
)
