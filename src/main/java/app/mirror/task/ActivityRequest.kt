/*
 * Fetches a page of activity data with the session token and puts the returned event into
 * cleanEvent, or shows an error toast.
 */
package app.mirror.task

import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.activity.UserInfoLambda
import app.session.UserSession
import api.AccountApi

suspend fun ActivityRequest(
    page: Long,
    refer: String,
    activity: UserInfoLambda
) {
    // The page number is sent as text, and the last argument is a fixed literal.
    val response = Api.with(AccountApi::class.java).queryActivity(
        UserSession.getToken(),
        page.toString(),
        refer,
        "100173"
    )

    // 处理success
    response
        .success { data ->
            activity.cleanEvent.value = data.event

        }.error { errorBean ->
            val errorMessage = handleGenericErrorMessage(errorBean)
           activity.showToast(errorMessage)
        }
}
