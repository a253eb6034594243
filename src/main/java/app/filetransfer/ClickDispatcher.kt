/*
 * ClickDispatcher is one View.OnClickListener whose kind, fixed at construction, picks the action
 * a click runs against target, which is cast to the type that kind expects. The actions remove
 * floating overlay views from FloatViewRegistry and the SuspensionKeyboardView lists, close
 * dialogs, select in a ButtonGroup, scroll a TipsView back, guard a Facebook button click with
 * CrashGuard, and log out. If kind and target type disagree, the ClassCastException appears only
 * when the view is clicked, not when the listener is built. Any kind not listed falls to the last
 * branch, which treats target as a ConfirmDialog.
 */
package app.filetransfer

import account.DatabaseHolder
import account.UserStore
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import callbacks.SelectCallback
import clicks.ClickTarget
import com.example.fragment.library.base.view.TipsView
import com.facebook.FacebookButtonBase
import com.google.android.material.datepicker.MaterialDatePicker
import com.ellerix.mirrorto.activity.LoginGuideActivity
import com.ellerix.mirrorto.activity.UserInfoActivity
import com.ellerix.mirrorto.bean.SkuBean
import com.ellerix.mirrorto.filetran.db.ReceiveFileDatabase
import com.ellerix.mirrorto.service.MirrorToIME
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.ellerix.mirrorto.views.AddedServiceView
import com.xuexiang.xfloatview.XFloatView
import crashguard.CrashGuard
import dialogs.ConfirmDialog
import dialogs.LogoutDialog
import dialogs.NoticeDialog
import dialogs.PromptDialog
import app.dialog.ScanQrCodeDialog
import dialogs.TipDialog
import eventlog.EventsLogger
import floathooks.FloatViewHooks
import floatmanager.FloatViewRegistry
import helpers.ComposeUpdateHelper
import listutil.ListOps
import popup.CancelableDialog
import purchase.PayPanel
import purchase.SkuPanel
import sdkconfig.SdkSettings
import selection.ButtonGroup
import app.dispatch3.ClearUiTask

/**
 * Nothing checks target against kind here; the pairing is trusted until onClick casts.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The SkuBean is not stored; only the panel and the fixed kind 12 are kept.
     */
    constructor(target: SkuPanel, bean: SkuBean) : this(target, 12)

    // The int argument is ignored; this listener always handles kind 13.
    constructor(target: PayPanel, ignored: Int) : this(target as Any, 13)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 swaps showView for switchView at once, then posts
                // CopySuccessClickListener with kind 1 on mainHandler to run 2000 ms later.
                val ime = target as MirrorToIME
                ime.showView.visibility = View.GONE
                ime.switchView.visibility = View.VISIBLE
                ime.mainHandler.postDelayed(CopySuccessClickListener(ime, 1), 2000L)
            }
            1 -> {
                // Kind 1 unregisters the add view from floatViews and addViews and its key from
                // addKeys, records it in removedAddViews and hides its four child views; the
                // window stays attached.
                val add = target as SuspensionAdd
                FloatViewRegistry.floatViews.remove(add.mSuspensionAdd)
                FloatViewRegistry.addViews.remove(add.mSuspensionAdd)
                FloatViewRegistry.addKeys.remove(add.mAddKey)
                FloatViewRegistry.removedAddViews.add(add.mSuspensionAdd)
                add.mIsRemoved = true
                add.mIvAdd.visibility = View.GONE
                add.mIvClose.visibility = View.GONE
                add.mEtAdd.visibility = View.GONE
                add.mViewAdd.visibility = View.GONE
                val layoutParams = add.mWmParams
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.flags = 16
                } else {
                    layoutParams.flags = 16
                }
                val xFloatManager = add.mWindowManager
                val visibleItem = add.mFloatRootView
                // Editing mWmParams alone does not reach an attached window; updateViewLayout is
                // what applies the new flags to mFloatRootView.
                xFloatManager.updateViewLayout(visibleItem, layoutParams)
            }
            2 -> {
                var i = 0
                val list = SuspensionKeyboardView.directViews
                val size = list.size
                val direct = target as SuspensionDirect
                // Finds the clicked view by identity, not equals, and removes only the first
                // match. If no entry matches, nothing is unregistered but direct.clear() still runs.
                while (i < size) {
                    val xFloatView = list[i]
                    if (xFloatView !== direct.mSuspensionDirect) {
                        i++
                        continue
                    }
                    // This hook runs only when a matching view was found, before either list is
                    // changed.
                    FloatViewHooks.beforeRemove()
                    FloatViewRegistry.floatViews.remove(direct.mSuspensionDirect)
                    try {
                        list.remove(direct.mSuspensionDirect)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    break
                }
                direct.clear()
            }
            3 -> {
                // Unlike kind 2, this does not look for the clicked view. It drops from floatViews
                // whatever fromEnd(1, list) returns, then ListOps.removeLastItem trims fireViews,
                // so both calls must refer to the same entry.
                FloatViewHooks.beforeRemove()
                val list = SuspensionKeyboardView.fireViews
                val lastView = ComposeUpdateHelper.fromEnd(1, list) as XFloatView
                FloatViewRegistry.floatViews.remove(lastView)
                ListOps.removeLastItem(list)
                val fire = target as SuspensionFire
                fire.clear()
            }
            4 -> {
                // Same steps as kind 3, applied to focusViews and SuspensionFocus.
                FloatViewHooks.beforeRemove()
                val list = SuspensionKeyboardView.focusViews
                val lastView = ComposeUpdateHelper.fromEnd(1, list) as XFloatView
                FloatViewRegistry.floatViews.remove(lastView)
                ListOps.removeLastItem(list)
                val focus = target as SuspensionFocus
                focus.clear()
            }
            5 -> (target as CancelableDialog).cancel()
            6 -> {
                val clickTarget = target as ClickTarget
                // While CrashGuard reports ClickTarget as crashing, clicks are ignored; a
                // throwable from handleClick goes to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(ClickTarget::class.java)) {
                    try {
                        clickTarget.handleClick()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ClickTarget::class.java, e)
                    }
                }
            }
            7 -> Navigation.a(target as NavDirections, view)
            8 -> MaterialDatePicker.b(target as MaterialDatePicker<*>, view)
            9 -> AddedServiceView.a(target as AddedServiceView, view)
            10 -> {
                val dialogPairsAdapter = target as ButtonGroup
                // indexOf is -1 for a view not in buttons, which makes z2 true and skips
                // selection. Example: buttons [A, B, C] and a click on B gives 1; if onSelect(B,
                // 1, true, true) returns false, select(1, …) runs; if it returns true, nothing
                // changes.
                val indexOf = dialogPairsAdapter.buttons.indexOf(view)
                val options = dialogPairsAdapter.options
                val list = dialogPairsAdapter.buttons
                val z2 = if (indexOf < 0 || indexOf >= list.size) {
                    true
                } else {
                    (options.onSelect as SelectCallback).invoke(list[indexOf], indexOf, true, true) as Boolean
                }
                if (!z2) {
                    val index = list.indexOf(view)
                    val isCompoundButton = view is CompoundButton
                    dialogPairsAdapter.select(index, true, true, true, false)
                }
            }
            11 -> {
                val tipsView = target as TipsView
                // Scroll distance back to restY, e.g. restY 0 and scrollY 300 give dy -300 over
                // 1000 ms; ClearUiTask is posted with the same 1000 ms so it runs as the scroll
                // ends.
                val i2 = tipsView.restY - tipsView.scrollY
                tipsView.scroller.startScroll(0, tipsView.scrollY, 0, i2, 1000)
                tipsView.postInvalidate()
                tipsView.postDelayed(ClearUiTask(tipsView, 21), 1000L)
            }
            12 -> target as SkuPanel
            13 -> target as PayPanel
            14 -> {
                val facebookButtonBase = target as FacebookButtonBase
                // Two guards: the outer one is keyed on the class and covers the whole click, the
                // inner one on this instance and covers only event logging, so a logging failure
                // still lets the click be forwarded.
                if (!CrashGuard.isCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = facebookButtonBase.context
                        if (!CrashGuard.isCrashing(facebookButtonBase)) {
                            try {
                                val internalAppEventsLogger = EventsLogger(context, null)
                                val string = facebookButtonBase.b
                                // The logger is built on every click, but the event is written
                                // only when auto-logging is enabled.
                                if (SdkSettings.isAutoLogEnabled()) {
                                    internalAppEventsLogger.logEvent(null, string)
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(facebookButtonBase, e)
                            }
                        }
                        // Exactly one listener receives the click: d when it is non-null,
                        // otherwise c if set.
                        val onClickListener = facebookButtonBase.d
                        if (onClickListener != null) {
                            onClickListener.onClick(view)
                        } else {
                            facebookButtonBase.c?.onClick(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(FacebookButtonBase::class.java, e)
                    }
                }
            }
            15 -> (target as TipDialog).dismiss()
            16 -> {
                // User state is cleared before any UI change; only a UserInfoActivity host is
                // finished, and the dialog is dismissed last, after LoginGuideActivity is started
                // from its context.
                UserStore.logout()
                val logoutDialog = target as LogoutDialog
                val obj = logoutDialog.activity
                val activity: Activity? = if (obj is UserInfoActivity) obj else null
                activity?.finish()
                val receiveFileDatabase: ReceiveFileDatabase = DatabaseHolder.database
                val intent = Intent(logoutDialog.context, LoginGuideActivity::class.java)
                intent.setFlags(268435456)
                logoutDialog.context.startActivity(intent)
                logoutDialog.dismiss()
            }
            17 -> (target as NoticeDialog).dismiss()
            18 -> {
                val scanDialog = target as ScanQrCodeDialog
                val dialogScanQrCodeBinding = scanDialog.vb
                // barcodeView.b() is called before dismiss, while the binding is still attached.
                dialogScanQrCodeBinding.barcodeView.b()
                scanDialog.dismiss()
            }
            19 -> (target as PromptDialog).dismiss()
            else -> {
                val confirmDialog = target as ConfirmDialog
                // onConfirm runs while the dialog is still shown; if it throws, dismiss is never
                // reached.
                confirmDialog.onConfirm.invoke()
                confirmDialog.dismiss()
            }
        }
    }
}
