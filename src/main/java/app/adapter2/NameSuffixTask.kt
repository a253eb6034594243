package app.adapter2

import android.widget.TextView

/**
 * Shows a file name's suffix beside the name (the file-row cases 14-16 of the merged
 * DispatchTask): ".ext", or the bare extension when the name's first line is ellipsized.
 */
class NameSuffixTask(
    private val name: TextView,
    private val suffix: TextView,
    private val extension: String
) : Runnable {
    override fun run() {
        // The layout is null until the text has been laid out. In that case the suffix is
        // left unchanged.
        val layout = name.layout ?: return
        suffix.text = if (extension.isEmpty() || layout.getEllipsisCount(0) > 0) extension else ".$extension"
    }
}
