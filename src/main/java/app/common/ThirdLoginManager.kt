/*
 * Runs Google and Facebook sign-in for one activity and reports each outcome through
 * loginCallback. Google sign-in builds its client lazily and starts the sign-in intent with
 * request code 901. handleActivityResult then turns the returned account into a ThirdLoginBean or
 * a failure message. Facebook sign-in registers a GraphResponseCallback on the shared
 * callbackManager and requests read permissions. Its result arrives only if the activity forwards
 * onActivityResult to handleActivityResult, which passes every result, Google's included, on to
 * callbackManager.
 */
package app.common

import android.content.Intent
import android.util.Log
import app.config.constants.AppConstants
import app.login.GraphResponseCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.ellerix.mirrorto.activity.BasicActivity
import com.ellerix.mirrorto.bean.ThirdLoginBean

/**
 * 第三方登录管理类
 *
 * @property activity 基本活动实例，用于关联第三方登录流程
 * @param loginCallback 第三方登录结果回调接口，用于通知登录成功或失败
 */
class ThirdLoginManager(
    private val activity: BasicActivity<*>,
    val loginCallback: ThirdLoginCallback?
) {

    // Facebook相关变量
    private val callbackManager: CallbackManagerImpl = CallbackManagerImpl()
    private val permissions = listOf("public_profile", "email", "user_friends")

    // Google相关变量
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * 获取Google登录Intent
     * 初始化Google登录客户端并生成登录请求Intent
     * @return 启动Google登录所需的Intent对象
     */
    fun createSignInIntent(): Intent {
        // 检查googleSignInClient是否已初始化，如果未初始化则进行初始化
        if (googleSignInClient == null) {
            // 配置Google登录选项，请求邮箱和ID token
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
                .build()

            // 使用配置的选项初始化GoogleSignInClient
            googleSignInClient = GoogleSignIn.getClient(activity, gso)
        }

        // 返回用于执行Google登录的Intent
        return googleSignInClient!!.signInIntent
    }

    /**
     * Starts Google sign-in; the result comes back through handleActivityResult with request code
     * 901.
     */
    fun startGoogleLogin() {
        // createSignInIntent builds the Google client on the first call and reuses it after that.
        // This 901 must match the request code checked in handleActivityResult.
        activity.startActivityForResult(createSignInIntent(), 901)
    }

    /**
     * 发起Facebook第三方登录
     *
     * 此方法使用Facebook SDK来处理登录流程，请求用户的公共资料、电子邮件和朋友列表权限
     * 登录结果通过GraphResponseCallback回调处理
     */
    fun startFacebookLogin() {
        // getInstance returns the SDK's shared LoginManager. A new GraphResponseCallback is
        // registered on callbackManager at every call, before the login request is made.
        LoginManager.getInstance().also { loginManager ->
            // 注册登录回调，处理登录结果
            loginManager.registerCallback(callbackManager, GraphResponseCallback(this, 4))
            // 发起登录请求
            loginManager.logInWithReadPermissions(activity, permissions)
        }
    }

    /**
     * 处理第三方登录的activity result回调
     * @param requestCode 请求码，用于区分是哪个登录请求的结果
     * @param resultCode 结果码，用于判断操作是否成功
     * @param data 包含登录结果信息的Intent
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 判断是否为Google登录的结果（Google登录请求码为901）
        if (requestCode == 901) {
            // 从Intent中获取Google登录账户信息
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException unless sign-in succeeded, so only a real account
            // reaches the success path. defaultSource is set before the callback runs, so the
            // callback already sees Google as the source.
            try {
                // 尝试从任务中获取登录账户信息
                val account = task.getResult(ApiException::class.java)
                Log.d("ThirdLoginManager", "onActivityResult: account = $account")
                // 设置默认来源为Google
                AppConstants.defaultSource = AppConstants.googleSource
                // 将Google账户信息转换为本地的ThirdLoginBean对象
                val loginBean = ThirdLoginBean().GoogleSignInAccountToBean(account)
                // 调用登录成功回调，传递登录信息
                loginCallback?.onThirdLoginSuccess(loginBean)
            } catch (e: ApiException) {
                e.printStackTrace()
                // 错误的statusCode可以参考GoogleSignInStatusCodes类
                when (e.status.statusCode) {
                    // A cancel is reported as the literal text "null", not a null value. The
                    // fallback branch below also sends "null" when the exception has no status
                    // message.
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        // 登录被用户取消
                        loginCallback?.onThirdLoginFail("null")
                    }
                    GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                        // 登录失败
                        loginCallback?.onThirdLoginFail("Google service not available")
                    }
                    else -> {
                        // 其他错误，返回错误信息
                        loginCallback?.onThirdLoginFail(e.statusMessage.toString())
                    }
                }
            }
        }
        // 通过callbackManager处理登录结果
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
