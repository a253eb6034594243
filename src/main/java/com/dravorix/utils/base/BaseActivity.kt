/*
 * Base activity that sets a light status bar, hides the soft keyboard when a touch-down lands
 * outside the focused EditText, exposes the top view of the content area, and forwards activity
 * results to its fragments. On each ACTION_DOWN, dispatchTouchEvent asks isClickEditText about the
 * focused view. If the touch is outside it, the keyboard is hidden and subclasses get the
 * whenEditLoseFocus hook.
 */
package com.dravorix.utils.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, and plain assignment replaces any other system UI flags
        // already set on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }



    /**
     * Returns true only when v is an EditText and the touch falls outside its window bounds; a
     * touch exactly on an edge counts as outside. A null or non-EditText view gives false.
     */
    fun isClickEditText(v: View?, event: MotionEvent) :Boolean{
        if (v!= null && v is EditText){
            val loc =  intArrayOf(0,0)
            v.getLocationInWindow(loc)
            val left = loc[0]
            val top = loc[1]
            val right = left + v.width
            val bottom = top + v.height
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN){
            var v: View? = currentFocus
            if (isClickEditText(v, ev)){
                val imm: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                whenEditLoseFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // For any action except ACTION_DOWN, the window gets the event first, and onTouchEvent
        // only sees events that nothing consumed.
        if (window.superDispatchTouchEvent(ev)){
            return true
        }

        return onTouchEvent(ev)
    }

    open fun whenEditLoseFocus(){

    }
    fun setFitSystemWindows (ffs:Boolean){
        rootView.setFitsSystemWindows(ffs)
    }

    fun getFitSystemWindows() : Boolean{
        var bl = rootView.getFitsSystemWindows()
        return bl
    }

    /**
     * A content view must be set, and its first child must be a ViewGroup; otherwise the cast
     * throws.
     */
    val rootView : ViewGroup
        get() {
            val globalContainer = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
            return globalContainer.getChildAt(0) as ViewGroup
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager.fragments.size > 0){
            for (fr in supportFragmentManager.fragments){
                fr.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

}
