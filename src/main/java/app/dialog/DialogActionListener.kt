/*
 * Runs the key-layout dialog's button actions against the shared FloatViewManager state. Each
 * branch that changes the layout reads keyConfigJson through KeyConfigParser, resets or saves it,
 * and rebuilds the floating key views with initFloatViews. The reset branch writes default
 * transparency and sensitivity to SPUtil and puts every rebuilt view into edit mode. The save
 * branch reads those SPUtil values back.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.common.AppHelpers
import app.common.KeyConfigParser
import app.common.KeyConfigWriter
import app.suspension.FloatViewManager
import app.suspension.getInstance
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.Device
import com.ellerix.mirrorto.bean.Key
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.xuexiang.xfloatview.XFloatView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Handles one of the dialog's buttons, picked by actionId: 0 resets the key layout to defaults, 2
 * saves the current layout (KeyConfigWriter), and any other value only closes. Every branch calls the
 * optional dismissCallback before dismissing.
 */
class DialogActionListener(private val owner: DialogOwner, private val dialog: AlertDialog, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            // Action 1 closes without touching the layout, like the else branch.
            1 -> {
                owner.dismissCallback?.onDismiss()
                dialog.dismiss()
                return
            }

            0 -> {
                // The reset starts from the beans parsed from the stored layout, so it keeps the
                // existing beans and only overwrites the fields set below.
                val matchingBeans = KeyConfigParser.loadKeyConfig(
                    FloatViewManager.keyConfigJson
                )
                val addList = matchingBeans.listAdd
                for (i in addList.indices) {
                    addList[i].key = -1
                    addList[i].value = "?"
                }
                val directList = matchingBeans.listDirect
                for (i2 in directList.indices) {
                    val bean = directList[i2]
                    // Each direction pad goes back to W, S, A and D for up, down, left and right
                    // with scale 1.0, and the stored Android key code matches the shown label.
                    bean.keyUp = KeyEvent.KEYCODE_W
                    bean.valueUp = "W"
                    bean.keyDown = KeyEvent.KEYCODE_S
                    bean.valueDown = "S"
                    bean.keyLeft = KeyEvent.KEYCODE_A
                    bean.valueLeft = "A"
                    bean.keyRight = KeyEvent.KEYCODE_D
                    bean.valueRight = "D"
                    bean.scale = 1.0f
                }
                // The beans and the SPUtil keys both get 0.5, the same default the save branch
                // uses when it reads transparent and sensitivity.
                matchingBeans.alpha = 0.5f
                matchingBeans.sensitivity = 0.5f
                SPUtil.getInstance().putObject("transparent", 0.5f)
                SPUtil.getInstance().putObject("sensitivity", 0.5f)
                FloatViewManager.initFloatViews(
                    matchingBeans, owner.context, true
                )
                // Runs between the two initFloatViews calls, after the views were built from the
                // reset beans.
                FloatViewManager.persistConfig(AppHelpers.getInstance(), true, 2)
                // keyConfigJson is read again rather than reusing matchingBeans, so the next
                // rebuild uses whatever persistConfig left in it.
                val matchingBeans2 = KeyConfigParser.loadKeyConfig(
                    FloatViewManager.keyConfigJson
                )
                FloatViewManager.initFloatViews(
                    matchingBeans2, owner.context, true
                )
                val views = FloatViewManager.floatViews
                // Every rebuilt view shows its close icon and gets the window flag, plus a
                // type-specific edit setup. Classes are compared exactly, so a subclass of these
                // views gets only the shared steps.
                for (i3 in views.indices) {
                    (views[i3] as XFloatView).findViewById<View>(R.id.iv_close).visibility =
                        View.VISIBLE
                    if (views[i3].javaClass == SuspensionDirect::class.java) {
                        (views[i3] as XFloatView).findViewById<View>(R.id.iv_scale).visibility =
                            View.VISIBLE
                        (views[i3] as SuspensionDirect).attachAndInit()
                        (views[i3] as SuspensionDirect).setTouchEnabled(true)
                    } else if (views[i3].javaClass == SuspensionAdd::class.java) {
                        (views[i3] as SuspensionAdd).markInvalid()
                        (views[i3] as SuspensionAdd).setEditable(true)
                    } else if (views[i3].javaClass == SuspensionFocus::class.java) {
                        (views[i3] as SuspensionFocus).setTouchable(true)
                        (views[i3] as XFloatView).show()
                    } else if (views[i3].javaClass == SuspensionFire::class.java) {
                        (views[i3] as SuspensionFire).setEditable(true)
                        (views[i3] as XFloatView).show()
                    }
                    // FLAG_NOT_TOUCH_MODAL lets touches outside a window pass to the windows
                    // behind it.
                    FloatViewManager.setWindowFlags(
                        views[i3] as XFloatView, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    )
                }
                owner.dismissCallback?.onDismiss()
                dialog.dismiss()
                return
            }

            2 -> {
                // getRealMetrics gives the full display size with system bars included, so the
                // saved width and height are physical pixels, not the app window area.
                val displayMetrics = DisplayMetrics()
                (MyApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
                    displayMetrics
                )
                val realWidth = displayMetrics.widthPixels
                val realHeight = displayMetrics.heightPixels
                val date = Date(System.currentTimeMillis())
                // The pattern writes a four-digit year and a two-digit month and day, formatted in
                // the device's default locale.
                val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                val device = Device(MyApplication.instance.packageManager.getPackageInfo(MyApplication.instance.packageName, 0).versionName, simpleDateFormat.format(
                    date
                ), realWidth, realHeight, 1, 1)
                // Saves the current keyConfigJson together with the device info, two empty lists,
                // two default Key objects, and the stored transparent and sensitivity values. Each
                // of those values is 0.5 if it was never set.
                KeyConfigWriter.saveKeyConfig(
                    MyApplication.instance,
                    FloatViewManager.keyConfigJson,
                    device,
                    emptyList(),
                    emptyList(),
                    Key(),
                    Key(),
                    SPUtil.getInstance().getFloat("transparent", 0.5f),
                    SPUtil.getInstance().getFloat("sensitivity", 0.5f))
                // The views are rebuilt from keyConfigJson as it stands after the save. Unlike the
                // reset branch, this branch does not switch on edit mode.
                val matchingBeans3 = KeyConfigParser.loadKeyConfig(
                    FloatViewManager.keyConfigJson
                )
                FloatViewManager.initFloatViews(
                    matchingBeans3, owner.context, true
                )
                owner.dismissCallback?.onDismiss()
                dialog.dismiss()
            }

            else -> {
                owner.dismissCallback?.onDismiss()
                dialog.dismiss()
            }
        }
    }
}
