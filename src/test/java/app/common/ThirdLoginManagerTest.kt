/*
 * Runs under Robolectric with a real WebActivity as host. The shadow activity records the intent
 * started for a result, so the test reads its request code without any sign-in screen. It then
 * feeds the result straight into handleActivityResult, with an account under the extra
 * googleSignInAccount, and checks the bean the success callback receives.
 */
package app.common

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import app.config.constants.AppConstants
import com.ellerix.mirrorto.activity.WebActivity
import com.ellerix.mirrorto.bean.ThirdLoginBean
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Google sign-in: started with request code 901, its result reported as a ThirdLoginBean. */
@RunWith(RobolectricTestRunner::class)
class ThirdLoginManagerTest {
    @Test
    fun googleSignInResultComesBackAsTheLoginBean() {
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        var bean: ThirdLoginBean? = null
        val manager = ThirdLoginManager(activity, object : ThirdLoginCallback {
            override fun onThirdLoginSuccess(loginBean: ThirdLoginBean?) {
                bean = loginBean
            }

            // Any failure callback fails the test with its message.
            override fun onThirdLoginFail(str: String) = fail(str)
        })
        manager.startGoogleLogin()
        assertEquals(901, shadowOf(activity).nextStartedActivityForResult.requestCode)

        val account = GoogleSignInAccount.fromAccount(Account("gina@mail.test", "com.google"))
        // Request code 901 with RESULT_OK is the path under test; the account travels as a
        // parcelable extra.
        manager.handleActivityResult(901, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertEquals("gina@mail.test", bean!!.email)
        // The bean's type is 1 for this Google result.
        assertEquals(1, bean!!.type)
        // Also pins the default source to the Google source constant.
        assertEquals(AppConstants.googleSource, AppConstants.defaultSource)
    }
}
