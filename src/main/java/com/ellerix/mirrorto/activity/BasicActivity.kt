/*
 * Sets up the shared base for activities that are built from a view binding: onCreate inflates the
 * binding through the subclass's getViewBinding, sets it as the content view and then calls
 * initView. One lazily built loading dialog is shared by showLoading, hideLoading and onDestroy,
 * and both show and hide are posted to the UI thread, so they may be called from any thread. Every
 * ACTION_DOWN touch first passes through a check that can hide the soft keyboard before normal
 * dispatch continues.
 */
package com.ellerix.mirrorto.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.common.LockHolder
import app.runnables.LoadingDialogFactory
import app.util2.AppUtils
import com.dravorix.utils.base.BaseActivity

abstract class BasicActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var mBinding: VB

    /**
     * Built on first access by the lazy delegate. Because onDestroy reads isShowing, the dialog is
     * created there even if it was never shown.
     */
    val loadingDialog: Dialog by lazy { LoadingDialogFactory.create(this) }

    val binding: VB
        get() = mBinding

    open fun toast(msg: String?) {
        runOnUiThread { Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * If getViewBinding throws, the activity finishes before setContentView and initView, so
     * mBinding stays unset and any read of binding or mBinding afterwards throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            mBinding = getViewBinding()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(
                "lifecycle",
                "onCreate: 避免activity创建失败直接闪退"
            )
            finish()
            return
        }
        setContentView(mBinding.root)
        initView()
    }

    abstract fun getViewBinding(): VB
    abstract fun initView()

    /**
     * Lays the content out behind the status bar and turns on light-status-bar mode. The first
     * assignment replaces all existing flags, so afterwards the decor view holds exactly
     * LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
     */
    fun setTranslucentStatus() {
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val systemUiVisibility =
            this.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        this.window.decorView.systemUiVisibility = systemUiVisibility
        setTransparentStatusBar()
    }

    private fun setTransparentStatusBar() {
        this.window.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun updateTipTv(
        tv: TextView,
        et: EditText,
        visibility: Int,
        getString: Int?
    ) {
        tv.visibility = visibility
        getString?.let { tv.setText(it) }
    }

    fun updateTipTvHide(tv: TextView, et: EditText) {
        updateTipTv(tv, et, View.GONE, null)

    }

    fun updateTipTvShow(tv: TextView, et: EditText, getString: Int?) {
        updateTipTv(tv, et, View.VISIBLE, getString)
    }

    /**
     * When AppUtils.isMobileOrWifiConnected() returns false, no dialog is shown at all. Any
     * exception from show() is swallowed.
     */
    open fun showLoading() {
        LockHolder.lock
        if(!AppUtils.isMobileOrWifiConnected()){
            return
        }
        runOnUiThread {
            try {
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            } catch (e: Exception) {
            }
        }
    }

    open fun hideLoading() {
        runOnUiThread {
            try {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    open fun whenEditLoseFocus(event: MotionEvent) {}
    /**
     * On ACTION_DOWN, if isClickEditText returns true for the focused view and the event, the
     * keyboard is hidden from that view's window and whenEditLoseFocus is called; the event then
     * goes to the normal Activity dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isClickEditText(
                    v,
                    event
                )
            ) {
                val imm = getSystemService(
                    INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                whenEditLoseFocus(event)
            }
            return super.dispatchTouchEvent(event)
        }
        // Every other action skips the override's check: the window gets the event first, and
        // onTouchEvent runs only if the window did not consume it.
        return if (window.superDispatchTouchEvent(event)) true else onTouchEvent(
            event
        )
    }
}
