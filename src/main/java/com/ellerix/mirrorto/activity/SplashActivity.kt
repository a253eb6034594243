/*
 * Runs the launch screen: it reports a launch event, starts FileReceiveLauncher when notifications
 * allow it, then branches on the stored privacy-agreement flag. Without agreement, it draws a
 * random login group and shows a privacy dialog. That dialog's callbacks, built in the companion,
 * either grant analytics consent, initialize Umeng and open FirstGuideActivity after two seconds,
 * or deny consent and close. With agreement already stored, it opens LoginGuideActivity after two
 * seconds. A group event is reported once per install, guarded by a preference flag.
 */
package com.ellerix.mirrorto.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ixdelin.scrcpy.util.LogUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivitySplashBinding
import com.umeng.commonsdk.UMConfigure
import app.common.EventReporter
import app.config.constants.EventKeys
import app.dialog.PrivacyDialog
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launcher.FileReceiveLauncher
import app.session.AppStorage

class SplashActivity : BasicActivity<ActivitySplashBinding>() {
    companion object {
        const val TAG = "SplashActivity"
        /**
         * KEY_IS_AGREE_PRIVACY is left unset here, so the next launch shows the dialog again.
         */
        fun onPrivacyDisagreed(splashActivity: SplashActivity) {
            splashActivity.disAgree()
            splashActivity.finish()
        }

        /**
         * Stores the agreement before anything else, so every later launch takes the
         * LoginGuideActivity branch in initView instead of showing the dialog.
         */
        fun onPrivacyAgreed(splashActivity: SplashActivity) {
            //同意隐私政策
            AppStorage.editor.putBoolean("KEY_IS_AGREE_PRIVACY", true).apply()

            //将自身上下文传递进去
            UMConfigure.preInit(
                splashActivity,
                splashActivity.getString(R.string.um_key),
                "google play"
            )
            // Logging is turned off between preInit and init, and both calls use the same key and
            // channel string.
            UMConfigure.setLogEnabled(false)
            UMConfigure.init(
                splashActivity,
                splashActivity.getString(R.string.um_key),
                "google play",
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )

            // Consent is granted after Umeng is initialized and before the source event is
            // reported.
            splashActivity.agree()

            EventReporter.reportEvent(
                splashActivity,
                "MyAppSource",
                mapOf("MyAppSource" to "google play")
            )

            // The delay runs in lifecycleScope, so if the activity is destroyed within the two
            // seconds the coroutine is cancelled and no navigation happens.
            splashActivity.lifecycleScope.launch {
                // 执行其他操作之前的时间间隔为2秒
                delay(2000)
                val intent = Intent(
                    splashActivity,
                    FirstGuideActivity::class.java
                )
                splashActivity.startActivity(intent)
                splashActivity.finish()
            }
        }

        /**
         * Each callback captures the given activity and calls the companion handlers with it.
         */
        fun createPrivacyDialog(splashActivity: SplashActivity): PrivacyDialog {
            // 创建隐私政策dialog
            return PrivacyDialog(splashActivity).apply {
                agreeCallback = { onPrivacyAgreed(splashActivity) }
                disagreeCallback = { onPrivacyDisagreed(splashActivity) }
            }
        }
    }

    /**
     * Built on first access only; onDestroy reads it too, so it is also created on the
     * already-agreed path.
     */
    private val privacyDialog: PrivacyDialog by lazy {
        createPrivacyDialog(this)
    }
    var page = 0
    /**
     * Sets all four consent types to GRANTED in one setConsent call.
     */
    private fun agree() {
        val firebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setConsent(buildMap {
            put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED)
            put( FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED)
            put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED)
            put(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                FirebaseAnalytics.ConsentStatus.GRANTED
            )
        })
    }

    /**
     * Same four consent types as agree, each set to DENIED.
     */
    private fun disAgree() {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setConsent(buildMap {
            put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED)
            put( FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED)
            put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED)
            put(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                FirebaseAnalytics.ConsentStatus.DENIED
            )
        })
    }

    private fun getBlackText(totalText: String, vararg keyStr: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(totalText)
        keyStr.forEach {
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            val yellowSpan = ForegroundColorSpan(Color.parseColor("#01224F"))
            val startIndex = totalText.indexOf(it)
            val endIndex = startIndex + it.length
            builder.setSpan(yellowSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Log.d(TAG, "getBlackText: startIndex = $startIndex,endIndex = $endIndex")
        }
        return builder
    }

    private fun toConnectStatusActivity() {
        startActivity(Intent(this, ConnectStatusActivity::class.java))
        finish()
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventReporter.reportEvent(this, "lanch_page_show", null)
        setTranslucentStatus()

        // On API 33 and above the receiver starts only if notifications are enabled; on older
        // versions it always starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 取得通知管理器
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 檢查通知是否已啟動
            val notificationsEnabled = notificationManager.areNotificationsEnabled()
            if (notificationsEnabled) {
                FileReceiveLauncher.start(this)
            }
        } else {
            FileReceiveLauncher.start(this)
        }

        val isAgreePrivacy = AppStorage.preferences.getBoolean("KEY_IS_AGREE_PRIVACY", false)
        Log.d(TAG, "initView: isAgreePrivacy = $isAgreePrivacy")
        if (!isAgreePrivacy) {
            // The group is drawn only while agreement is missing, so each launch before agreeing
            // draws it again and overwrites the last value.
            generateLoginFun()
            privacyDialog.show() // 展示隐私政策dialog
        } else {
            // Same two-second, lifecycle-bound delay as after agreeing, but the target is
            // LoginGuideActivity.
            lifecycleScope.launch {
                // 执行其他操作之前的时间间隔为2秒
                delay(2000)
                Log.d(TAG, "initView: type = 2")
                val intent = Intent(
                    this@SplashActivity,
                    LoginGuideActivity::class.java
                )

                startActivity(intent)
                finish()
            }
        }
        adapterManufacturer()

        // The default true makes this fire on the first launch; the flag is written false before
        // the event is reported, so later launches skip it.
        if (AppStorage.preferences.getBoolean("needUploadLoginFunKey", true)) {
            AppStorage.preferences
                .edit()
                .putBoolean("needUploadLoginFunKey", false)
                .apply()
            EventReporter.reportEvent(
                this,
                EventKeys.LOGIN_FUN_GROUP,
                mapOf(EventKeys.LOGIN_FUN_GROUP to "B")
            )
        }
    }

    override fun onDestroy() {
        // Dismissing here closes the dialog before the activity goes away, even if it is still
        // showing.
        privacyDialog.dismiss()
        super.onDestroy()
    }

    private fun adapterManufacturer() {
    }

    /**
     * nextFloat returns a value in [0, 1): 0.3 gives type 1 and 0.7 gives type 2. commit writes
     * synchronously, so loginFunKey is stored before the dialog is shown.
     */
    private fun generateLoginFun() {
        // 生成0到1之间的随机数
        val randomNumber = Random().nextFloat()

        // 判断随机数是否小于0.5，如果是则返回1，否则返回2
        val type = if (randomNumber < 0.5) {
            LogUtil.log("当前是A组")
            1
        } else {
            LogUtil.log("当前是B组")
            2
        }
        Log.d(TAG, "generateLoginFun type = $type")
        AppStorage.preferences.edit().putInt("loginFunKey", type).commit()
    }
}
