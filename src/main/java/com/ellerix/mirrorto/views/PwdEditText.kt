/*
 * Password field with an eye icon on its right that switches the text between hidden and visible.
 * The current state is held in inputType itself. A tap released over the icon calls onUpdateState
 * to flip it and then reports through onStateChange. onFocusChange only syncs the icon to the
 * current inputType. The two icons are built lazily on first use and then reused.
 */
package com.ellerix.mirrorto.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.ellerix.mirrorto.R

class PwdEditText : AppCompatEditText {

    /**
     * Receives the state from before the toggle: true means the text was visible and has just been
     * hidden.
     */
    var onStateChange: ((isShowing: Boolean) -> Unit)? = null

    /**
     * setCompoundDrawables draws a drawable using its existing bounds, so each icon is given its
     * minimum size as bounds first.
     */
    private val mDrawableRightShow: Drawable by lazy {
        val drawableRightShow: Drawable =
            resources.getDrawable(R.drawable.ic_login_pwd_show, resources.newTheme())
        drawableRightShow.setBounds(
            0, 0, drawableRightShow.minimumWidth,
            drawableRightShow.minimumHeight
        )
        drawableRightShow
    }

    private val mDrawableRightHide: Drawable by lazy {
        val drawableRightHide: Drawable =
            resources.getDrawable(R.drawable.ic_login_pwd_hide, resources.newTheme())
        drawableRightHide.setBounds(
            0, 0, drawableRightHide.minimumWidth,
            drawableRightHide.minimumHeight
        )
        drawableRightHide
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, android.R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?, resId: Int = 0) : super(context, attrs, resId)

    init {
        isFocusableInTouchMode = true
        // The field starts hidden but with no icon. Until onFocusChange or onUpdateState runs,
        // compoundDrawables[2] is null and taps cannot toggle.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        typeface = Typeface.DEFAULT
    }

    private infix fun updateCompoundDrawables(drawable: Drawable?) {
        setCompoundDrawables(null, null, drawable, null)
    }

    fun onFocusChange(isFocus: Boolean) {
        // Compares the whole inputType. Only the exact visible-password combination shows the
        // "show" icon; any other value shows the "hide" icon.
        if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            updateCompoundDrawables(mDrawableRightShow)
        } else {
            updateCompoundDrawables(mDrawableRightHide)
        }
    }

    /**
     * showAble true means the text is currently visible, so it switches to hidden. false switches
     * to visible.
     */
    fun onUpdateState(showAble: Boolean) {
        if (showAble) {
            updateCompoundDrawables(mDrawableRightHide)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            updateCompoundDrawables(mDrawableRightShow)
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        // Reapplied because changing inputType to a password variation can switch the typeface.
        typeface = Typeface.DEFAULT
        //重要，让光标在最后
        val pos: Int = text?.length ?: 0
        setSelection(pos)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Index 2 of compoundDrawables is the right-hand drawable.
                if (compoundDrawables[2] != null) {
                    // Accepts x between the inner edge of the icon column and the right padding.
                    // For example, width 600, paddingRight 20 and totalPaddingRight 80 accept 520
                    // < x < 580.
                    if (event.x > width - totalPaddingRight
                        && event.x < width - paddingRight
                    ) {
                        val showAble = inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        onUpdateState(showAble)
                        onStateChange?.invoke(showAble)
                    }
                }
            }

            else -> {}
        }
        // The event still goes to EditText, so normal focus and cursor handling also happen on an
        // icon tap.
        return super.onTouchEvent(event)
    }
}
