/*
 * Reacts to focus changes in one of two ways, chosen by mode. For mode 0 the target is a
 * SuspensionAdd whose background shows whether its bound key conflicts with another float view.
 * For any other mode the target is an array of EditText fields that share one soft keyboard.
 */
package app.suspension

import android.view.View
import android.widget.EditText
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SuspensionFocusListener(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, isFocused: Boolean) {
        val b: Any = target
        when (mode) {
            0 -> {
                val add = b as SuspensionAdd
                // On gaining focus the bound text is written back into the field. A conflict
                // paints the conflict color and starts a highlight coroutine on the main
                // dispatcher. Otherwise the background is blue when text is bound and transparent
                // when it is empty.
                if (isFocused) {
                    if (FloatViewManager.checkKeyConflict(
                            add,
                            add.inputText,
                            true
                        )
                    ) {
                        add.mEtAdd.setText(add.inputText)
                        add.mViewAdd.setBackgroundResource(R.color.conflict)
                        MainScope().launch(
                            Dispatchers.Main,
                            block = { flashHighlightAndReset(add) },
                        )
                    } else {
                        add.mEtAdd.setText(add.inputText)
                        if (add.inputText != "") {
                            add.mViewAdd.setBackgroundResource(R.color.blue_set_text)
                        } else {
                            add.mViewAdd.setBackgroundResource(R.color.transparent)
                        }
                    }
                } else {
                    // Losing focus clears the background whether or not the key conflicts.
                    add.mViewAdd.setBackgroundResource(R.color.transparent)
                }
            }
            else -> {
                // Moving focus from one field in the array to another keeps the keyboard up. The
                // token passed to hideSoftInputFromWindow comes from the view whose focus changed.
                @Suppress("UNCHECKED_CAST")
                // Material's date fields: the keyboard hides once none of them has the focus.
                if ((b as Array<EditText>).none { it.hasFocus() }) (view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
