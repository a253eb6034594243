/*
 * Behaves like the library SwitchButton, except that each setChecked call is logged after the
 * parent has applied the new checked state.
 */
package com.ellerix.mirrorto.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.suke.widget.SwitchButton

class MySwitchButton(
    context: Context, attrs: AttributeSet? = null
) : SwitchButton(context, attrs) {

    companion object {
        private const val TAG = "MySwitchButton"
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        Log.d(TAG, "setChecked: checked = $checked")
    }
}
