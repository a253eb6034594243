/*
 * Base for view-binding dialogs. onCreate installs the binding's root as the content and then
 * calls the subclass's setupViews, so every setupViews can rely on attached views.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.DimenRes
import androidx.viewbinding.ViewBinding
import com.ellerix.mirrorto.R

abstract class BaseDialog<T : ViewBinding>(context: Context) : Dialog(context, R.style.Theme_NoTitle_Dialog) {

    /**
     * Made by createBinding on first access and then reused, so setContentView and all listeners
     * share one view tree.
     */
    val binding: T by lazy { createBinding() }

    protected abstract fun createBinding(): T

    protected abstract fun setupViews()
    protected fun dimenToPixels(@DimenRes id: Int) =
        context.resources.getDimensionPixelOffset(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }
}
