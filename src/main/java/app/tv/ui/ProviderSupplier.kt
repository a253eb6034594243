/*
 * Acts as a zero-argument factory whose result depends only on switchIndex. The result is returned
 * as Any?, so each caller must cast it to the type it expects. Some branches hand back shared
 * objects, while others build a new one on every call.
 */
package app.tv.ui

import A3.ApiClient
import C9.LoginErrorHandler
import J4.SharedStore
import J4.StoreMode
import androidx.lifecycle.ViewModelProvider
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.vm.ScanViewModel
import okhttp3.OkHttpClient
import app.session.AppStorage
import x3.SingletonHolder

class ProviderSupplier(val switchIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                // Mode 0 is Context.MODE_PRIVATE.
                val sp = MyApplication.instance.getSharedPreferences("mirror_config", 0)
                return sp
            }
            3 -> {
                val prefs = AppStorage.preferences
                val editor = prefs.edit()
                return editor
            }
            4 -> {
                // A new SharedStore is created on every invoke.
                return SharedStore(MyApplication.instance, StoreMode.PRIVATE)
            }
            5 -> {
                return LoginErrorHandler.getInstance()
            }
            6 -> {
                return LoginErrorHandler.getInstance()
            }
            7 -> {
                val application = MySubApplication.instance
                // The provider is bound to the application's ViewModelStore, so repeated calls get
                // the ScanViewModel already held in that store.
                return ViewModelProvider(application)[ScanViewModel::class.java]
            }
            8 -> {
                return LoginErrorHandler.getInstance()
            }
            9 -> {
                return SingletonHolder.instance
            }
            else -> {
                // Every index not matched above, including negative ones, lands here and builds a
                // new OkHttpClient and ApiClient on each call.
                val client = OkHttpClient()

                return ApiClient(client)
            }
        }
    }
}
