/*
 * Builds an account API client from the application, sets its host, product key and two track
 * callbacks, then initializes it; any exception is printed and not rethrown.
 */
package app.common

import app.account.AccountApiClient
import app.track.TrackCallback
import com.ellerix.mirrorto.application.MySubApplication

/**
 * 初始化账号接口配置
 *
 * @param myApplication 应用程序实例，用于获取上下文信息
 */
suspend fun initializeAccount(myApplication: MySubApplication) {
    try {
        AccountApiClient(myApplication).apply {
            setHost("https://accountapi.example/")
            setProductKey("YOUR_PRODUCT_KEY")
            setTrackCallBack(TrackCallback(3))
            setEventTrackCallBack(TrackCallback(4))
            // Runs last inside apply, so the host, key and callbacks above are already set when it
            // is called.
            initialize()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
