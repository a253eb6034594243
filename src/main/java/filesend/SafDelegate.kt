package filesend

import android.content.Context
import android.content.Intent

/**
 * Builds the Storage Access Framework intents of the file screens: documents to send, and the
 * folder that received files go to. The caller starts them for a result.
 */
class SafDelegate(private val context: Context) {
    fun openFilePicker(mimeType: String, allowMultiple: Boolean): Intent = openFilePicker {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
    }

    fun openFilePicker(block: Intent.() -> Unit): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply(block)

    fun requestPickTreeIntent(context: Context): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
}
