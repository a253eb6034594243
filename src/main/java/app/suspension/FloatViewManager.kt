package app.suspension

import android.app.Activity
import android.content.Context
import app.common.AppHelpers
import app.common.KeyConfigParser
import app.common.KeyConfigWriter
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.Device
import com.ellerix.mirrorto.bean.Direct
import com.ellerix.mirrorto.bean.Key
import com.ellerix.mirrorto.bean.KeyConfigBean
import com.ellerix.mirrorto.suspensionViews.CrossDirectView
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.ellerix.mirrorto.suspensionViews.SuspensionTransparent
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView
import com.ixdelin.scrcpy.util.SPUtil
import com.xuexiang.xfloatview.XFloatView

/** The float view registry (called as AppHelpers.getInstance()). */
fun AppHelpers.getInstance(): FloatViewManager = FloatViewManager

/**
 * The one registry of the on-screen game keys (also reached as AppHelpers.getInstance()): the key
 * controls on screen, the key palette, the toolbar and the transparent overlay.
 */
object FloatViewManager {
    @JvmField
    val instance: FloatViewManager = this

    /** Every key control on screen (wheels, added keys, focus, fire), in the order added. */
    val floatViews = ArrayList<XFloatView>()

    /** The added keys among floatViews, as of the last sortViewsByType(). */
    val addViews = ArrayList<SuspensionAdd>()

    /** The key of each added key, as of the last save. */
    val addConfigs = ArrayList<Key>()

    /** Added keys closed by the user: hidden, out of floatViews, dismissed with the rest. */
    val extraAddViews = ArrayList<SuspensionAdd>()
    val crossViews = ArrayList<CrossDirectView>()

    /** The controls whose keys clash with another control's, from collectConflicts(). */
    val conflictViews = ArrayList<XFloatView>()
    var keyboardView: SuspensionKeyboardView? = null
    var virtualKeyboardView: SuspensionVirtualKeyboardView? = null
    var transparentView: SuspensionTransparent? = null

    /** The package whose key layout is shown (keyconfig_<package>.xml). */
    var keyConfigJson: String = ""
    var helpActivity: Activity? = null

    fun addFloatView(view: XFloatView) {
        floatViews.add(view)
    }

    /** The key labels a control binds ("" = none yet). */
    private fun keysOf(view: XFloatView): List<String> = when (view) {
        is SuspensionDirect -> listOf(view.upKey, view.downKey, view.leftKey, view.rightKey)
        is SuspensionAdd -> listOf(view.inputText)
        else -> emptyList()
    }

    /**
     * Whether another control than view (or, with excludeSelf false, any control) binds key.
     * An empty key never clashes.
     */
    fun checkKeyConflict(view: XFloatView, key: String, excludeSelf: Boolean): Boolean {
        if (key == "") return false
        return floatViews.any { (!excludeSelf || it !== view) && key in keysOf(it) }
    }

    fun collectConflicts() {
        conflictViews.clear()
        floatViews.filterTo(conflictViews) { view -> keysOf(view).any { checkKeyConflict(view, it, true) } }
    }

    /** Refills addViews from floatViews. */
    fun sortViewsByType() {
        addViews.clear()
        floatViews.filterIsInstanceTo(addViews)
    }

    fun refreshAddViews() {
        sortViewsByType()
    }

    /** Edits not fit to save: a clash between two controls, or an added key with no key yet. */
    fun hasPendingEdits(): Boolean {
        sortViewsByType()
        collectConflicts()
        return conflictViews.isNotEmpty() || addViews.any { it.inputText == "" }
    }

    /** Whether an added key is still waiting for its key (then no other one may be added). */
    @Suppress("UNUSED_PARAMETER")
    fun hasUnmetValidConditionsToDisplayAddFloatViews(manager: FloatViewManager): Boolean {
        sortViewsByType()
        return addViews.any { !it.invalid }
    }

    /** The keys may be switched on only when the layout has nothing left to fix. */
    fun canEnable(): Boolean = !hasPendingEdits()

    /**
     * Highlights the control at index (for a wheel, type 4..7 is the direction being set, 0 none)
     * and takes the highlight off every other one.
     */
    fun updateFocus(index: Int, type: Int) {
        for (i in floatViews.indices) {
            val view = floatViews[i]
            if (view is SuspensionDirect) {
                view.updateConflictColors(if (i == index) type else 0)
            } else if (view is SuspensionAdd && i != index) {
                view.focused = false
                view.mEtAdd.clearFocus()
            }
        }
    }

    fun focusAddView(index: Int) {
        updateFocus(index, 0)
        val add = floatViews[index] as SuspensionAdd
        add.focused = true
        add.mEtAdd.requestFocus()
    }

    /** A touch outside every control: none keeps the highlight. */
    fun onOutsideTouch() {
        updateFocus(-1, 0)
    }

    fun setWindowFlags(view: XFloatView, flags: Int) {
        view.mWmParams.flags = view.mWmParams.flags or flags
        if (view.mIsShow) view.mWindowManager.updateViewLayout(view.mFloatRootView, view.mWmParams)
    }

    /** Builds the controls of a saved layout; editable controls can be moved and rebound. */
    fun initFloatViews(bean: KeyConfigBean, context: Context, editable: Boolean) {
        refreshViews()
        bean.listDirect?.forEach { direct ->
            val view = SuspensionDirect(context)
            view.upKey = direct.valueUp ?: ""
            view.downKey = direct.valueDown ?: ""
            view.leftKey = direct.valueLeft ?: ""
            view.rightKey = direct.valueRight ?: ""
            view.upKeyCode = direct.keyUp
            view.downKeyCode = direct.keyDown
            view.leftKeyCode = direct.keyLeft
            view.rightKeyCode = direct.keyRight
            view.scale = direct.scale
            view.posX = (direct.getxPosLeft() + direct.getxPosRight()) / 2f
            view.posY = (direct.getyPosUp() + direct.getyPosDown()) / 2f
            view.scaleAt(view.scale, view.posX.toInt(), view.posY.toInt())
            addFloatView(view)
            SuspensionKeyboardView.directViews.add(view)
        }
        bean.listAdd?.forEach { key ->
            val view = SuspensionAdd(context)
            view.inputText = key.value ?: ""
            view.keyCode = key.key
            view.invalid = true
            view.editable = editable && view.inputText == ""
            view.mEtAdd.setText(view.inputText)
            view.moveTo(key.getxPos(), key.getyPos())
            addFloatView(view)
        }
        bean.focus?.let { key ->
            val view = SuspensionFocus(context)
            view.moveCenterTo(key.getxPos(), key.getyPos())
            addFloatView(view)
            SuspensionKeyboardView.focusViews.add(view)
        }
        bean.fire?.let { key ->
            val view = SuspensionFire(context)
            view.moveCenterTo(key.getxPos(), key.getyPos())
            view.setEditable(editable)
            addFloatView(view)
            SuspensionKeyboardView.fireViews.add(view)
        }
        sortViewsByType()
    }

    /**
     * Saves the layout on screen for keyConfigJson (KeyConfigWriter.saveKeyConfig writes
     * keyconfig_<package>.xml and sends it to the computer), with the stored alpha and sensitivity.
     */
    @Suppress("UNUSED_PARAMETER")
    fun persistConfig(manager: FloatViewManager, switchShow: Boolean, enableKey: Int) {
        save(switchShow, enableKey, SPUtil.getInstance().getFloat("transparent", 0.5f),
            SPUtil.getInstance().getFloat("sensitivity", 0.5f))
    }

    /** Saves the layout with the alpha and sensitivity just chosen in the setup dialog. */
    fun saveWithPosition(alpha: Float, sensitivity: Float) {
        save(true, 1, alpha, sensitivity)
    }

    /** Shows every control with the given alpha (0..1). */
    fun applyAlpha(alpha: Float) {
        floatViews.forEach { it.mFloatRootView.alpha = alpha }
    }

    /** A key at (x, y) px: x/y as a fraction of the screen, xPos/yPos in px. */
    private fun keyAt(x: Float, y: Float, code: Int, label: String?): Key {
        val metrics = MyApplication.instance.resources.displayMetrics
        val key = Key()
        key.x = x / metrics.widthPixels
        key.y = y / metrics.heightPixels
        key.setxPos(x.toInt())
        key.setyPos(y.toInt())
        key.key = code
        key.value = label
        return key
    }

    private fun save(switchShow: Boolean, enableKey: Int, alpha: Float, sensitivity: Float) {
        sortViewsByType()
        val metrics = MyApplication.instance.resources.displayMetrics
        val device = Device()
        device.screenX = metrics.widthPixels
        device.screenY = metrics.heightPixels
        device.keyEnable = enableKey
        device.switchShow = if (switchShow) 1 else 0
        device.updateTime = System.currentTimeMillis().toString()
        val directs = ArrayList<Direct>()
        for (view in floatViews.filterIsInstance<SuspensionDirect>()) {
            val halfWidth = view.viewWidth * view.scale / 2
            val halfHeight = view.viewHeight * view.scale / 2
            val up = keyAt(view.posX, view.posY - halfHeight, view.upKeyCode, view.upKey)
            val down = keyAt(view.posX, view.posY + halfHeight, view.downKeyCode, view.downKey)
            val left = keyAt(view.posX - halfWidth, view.posY, view.leftKeyCode, view.leftKey)
            val right = keyAt(view.posX + halfWidth, view.posY, view.rightKeyCode, view.rightKey)
            val direct = Direct()
            direct.setxUp(up.x); direct.setyUp(up.y); direct.setxPosUp(up.getxPos()); direct.setyPosUp(up.getyPos())
            direct.keyUp = up.key; direct.valueUp = up.value
            direct.setxDown(down.x); direct.setyDown(down.y); direct.setxPosDown(down.getxPos()); direct.setyPosDown(down.getyPos())
            direct.keyDown = down.key; direct.valueDown = down.value
            direct.setxLeft(left.x); direct.setyLeft(left.y); direct.setxPosLeft(left.getxPos()); direct.setyPosLeft(left.getyPos())
            direct.keyLeft = left.key; direct.valueLeft = left.value
            direct.setxRight(right.x); direct.setyRight(right.y); direct.setxPosRight(right.getxPos()); direct.setyPosRight(right.getyPos())
            direct.keyRight = right.key; direct.valueRight = right.value
            direct.scale = view.scale
            directs.add(direct)
        }
        addConfigs.clear()
        addViews.mapTo(addConfigs) { keyAt(it.downX, it.downY, it.keyCode, it.inputText) }
        val focus = floatViews.filterIsInstance<SuspensionFocus>().firstOrNull()
            ?.let { keyAt(it.posX, it.posY, 0, "") } ?: Key()
        val fire = floatViews.filterIsInstance<SuspensionFire>().firstOrNull()
            ?.let { keyAt(it.startX, it.startY, 0, "") } ?: Key()
        saveConfigSwitches(enableKey != 0, switchShow)
        KeyConfigWriter.saveKeyConfig(MyApplication.instance, keyConfigJson, device, directs,
            addConfigs, focus, fire, alpha, sensitivity)
    }

    /** Stores whether the keys are on and whether the switch shows (the layout's enable_key/switch_show). */
    fun saveConfigSwitches(enableKey: Boolean, switchShow: Boolean) {
        SPUtil.getInstance().putObject("enable_key", if (enableKey) 1 else 0)
        SPUtil.getInstance().putObject("switch_show", if (switchShow) 1 else 0)
    }

    /** Shows the controls; with none yet, builds them from the saved layout of keyConfigJson. */
    fun showFloatViews(context: Context) {
        if (floatViews.isEmpty() && keyConfigJson != "") {
            initFloatViews(KeyConfigParser.loadKeyConfig(keyConfigJson), context, false)
        }
        floatViews.forEach { it.show() }
    }

    fun hideFloatViews() {
        floatViews.forEach { it.dismiss() }
    }

    fun onHomeKeyPressed() {
        hideFloatViews()
    }

    fun isTransparentViewShowing(): Boolean = transparentView?.mIsShow == true

    fun showTransparentView() {
        if (transparentView == null) transparentView = SuspensionTransparent(MyApplication.instance, 0)
        transparentView!!.show()
    }

    /** Takes every control off the screen and out of the registry; they are built again on return. */
    @JvmStatic
    fun refreshViews() {
        floatViews.forEach { it.clear() }
        floatViews.clear()
        addViews.clear()
        conflictViews.clear()
        SuspensionKeyboardView.directViews.clear()
        SuspensionKeyboardView.focusViews.clear()
        SuspensionKeyboardView.fireViews.clear()
    }

    /** refreshViews, and the added keys kept apart and the wheel crosses too. */
    fun resetFloatViews() {
        refreshViews()
        extraAddViews.forEach { it.clear() }
        extraAddViews.clear()
        crossViews.forEach { it.clear() }
        crossViews.clear()
    }
}
