package app.suspension

import android.view.View

/**
 * The click listener of the palettes' focus strip: it takes the click so that it does not reach
 * the window behind; kind only tells the two palettes apart.
 */
class DismissClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
