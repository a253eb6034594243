/*
 * Application subclass that sets up process-wide services at startup and reacts to app
 * foregrounding and session expiry. onCreate runs a fixed sequence: start network monitoring,
 * publish the instance, create the ad helper, load or create a persisted UUID, and fetch remote
 * config. It then initialises the API client and SDKs, starts account setup in the background, and
 * finally registers activity callbacks and a process-lifecycle observer. The observer's ON_START
 * handler uses appOpenAdManager and currentActivity to show an ad unless skipped. dealLogout
 * clears the session once and opens the login guide.
 */
package com.ellerix.mirrorto.application

import android.app.Activity
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.ellerix.kidsguard.net.Api
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.LoginGuideActivity
import com.umeng.commonsdk.UMConfigure

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.common.initializeAccount
import app.common.NetworkStateMonitor
import app.common.SourceInfoLauncher
import app.config.constants.EventKeys
import event.AppEventUtil
import app.lifecycle.AppLifecycleCallbacks
import lifecycle.ColorPalette
import session.DbUtil
import app.session.UserSession
import util.HexDigits
import logging.Logger

class MySubApplication : MyApplication(), LifecycleObserver, ViewModelStoreOwner {
    /**
     * Created in onCreate before the lifecycle observer is added, so onMoveToForeground never
     * reads it uninitialised.
     */
    lateinit var appOpenAdManager: ColorPalette

    /**
     * Read by onMoveToForeground; when it is null, no ad is shown on foregrounding.
     */
    var currentActivity: Activity? = null

    val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Starts true; a caller must atomically flip it to false to run the logout flow, so repeated
     * or concurrent dealLogout calls run it once until it is set back to true.
     */
    private val logoutPending = AtomicBoolean(true)

    /**
     * One store for the whole application, kept for the life of the process.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun dealLogout() {
        super.dealLogout()
        // isLoggedIn is checked first, so when no one is logged in the flag is left untouched.
        if (UserSession.isLoggedIn() && logoutPending.getAndSet(false)) {
            UserSession.logout()
            Toast.makeText(
                this@MySubApplication,
                getString(R.string.login_expired),
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent(this@MySubApplication, LoginGuideActivity::class.java)
            // Starting an activity from an Application context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // Re-arms the guard after the login screen is launched, so a later expiry can log out
            // again.
            logoutPending.set(true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Refreshes network state on a background thread, concurrently with the callback
        // registration below.
        coroutineScope.launch(Dispatchers.IO) {
            NetworkStateMonitor.instance.updateNetworkState()
        }
        // watch Wi-Fi and cellular networks
        val networkStateMonitor = NetworkStateMonitor.instance
        networkStateMonitor.reset()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // The monitor itself is the callback, receiving updates for networks with either Wi-Fi or
        // cellular transport.
        networkStateMonitor.connectivityManager.requestNetwork(request, networkStateMonitor)
        instance = this
        appOpenAdManager = ColorPalette()
        //set UUID
        EventKeys.UUID =
            DbUtil.getValue(EventKeys.KEY_UUID, "") as String
        // An empty stored value means no UUID yet; a new one is the fixed prefix plus the MD5 of a
        // random double's string, saved so later launches reuse it.
        if (EventKeys.UUID.isEmpty()) {
            EventKeys.UUID =
                "MirrorTo_Android_User" + HexDigits.md5(Math.random().toString())
            DbUtil.putValue(EventKeys.KEY_UUID, EventKeys.UUID)
        }
        Logger.log("MySubApplication", "UUID is " + EventKeys.UUID)

        //init remoteConfig
        try {
            // A failure while obtaining config or starting the fetch is caught and printed, so
            // startup continues.
            remoteConfig = Firebase.remoteConfig
            // After a successful fetch and activation, the listener reads all active values and
            // ignores the Boolean result.
            val listener: (Boolean) -> Unit = {
                remoteConfig?.all
            }
            remoteConfig?.fetchAndActivate()
                ?.addOnSuccessListener(listener)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        SourceInfoLauncher.launch(this)
        Api.init(
            this, false, false, true,
            "https://account.example/",
            AppEventUtil.getHeaderValue(""),
            "1.0"
        )
        // Stored privacy consent, false by default, decides whether the analytics SDK is fully
        // initialised.
        val isAgreePrivacy = DbUtil.getBoolean("KEY_IS_AGREE_PRIVACY", false)
        //init友盟SDK
        UMConfigure.preInit(this, getString(R.string.um_key), "google play")
        UMConfigure.setLogEnabled(false)
        // preInit runs on every launch; full init runs only once consent has been recorded.
        if (isAgreePrivacy) {
            UMConfigure.init(
                this,
                getString(R.string.um_key),
                "google play",
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
        }
        try {
            // Ad SDK start-up errors are printed and do not abort onCreate.
            MobileAds.initialize(this);
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //appsFlyer init
        AppsFlyerLib.getInstance().setOutOfStore("google play_store")

        coroutineScope.launch(Dispatchers.IO) {
            // Account setup runs on the IO dispatcher and can still be running after onCreate
            // returns.
            initializeAccount(this@MySubApplication)
        }
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Added last, after appOpenAdManager is set, so ON_START events reach onMoveToForeground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);
    }

    /**
     * Runs each time the process comes to the foreground. VIP returns first and leaves the busy
     * flag as is; otherwise the flag is cleared while read, so a permission-request return skips
     * one ad and the next foregrounding shows it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Logger.log("MySubApplication", "OnLifecycleEvent onstart")
        if (UserSession.isVip()) {
            Logger.log("MySubApplication", "当前是vip不再展示开屏广告")
            return
        }
        if (UserSession.busy.getAndSet(false)) {
            Logger.log("MySubApplication", "当前是requestPermission请求权限导致的跳转，不展示权限")
            return
        }
        currentActivity?.let {
            Logger.log("MySubApplication", "coming showAdIfAvailable")
            appOpenAdManager.showAdIfAvailable(it)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        Log.d("MySubApplication", "onTerminate: ");
    }

    companion object {
        /**
         * Main-thread scope whose SupervisorJob keeps one failed child from cancelling the others;
         * the handler prints uncaught exceptions.
         */
        val appScope =
            CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            })
        /**
         * Assigned in onCreate; reading it earlier throws.
         */
        lateinit var instance: MySubApplication

        /**
         * Null until onCreate obtains it, and stays null if that throws.
         */
        var remoteConfig: FirebaseRemoteConfig? = null

    }
}
