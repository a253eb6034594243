package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Composable MTDialog
 * @param onDismiss Lambda to be invoked, when dialog is dismissed.
 * @param properties Typically platform specific properties to further configure the dialog.
 * @param content The content to be displayed inside the dialog.
 */
@Composable
fun MTDialog(onDismiss: () -> Unit,
             properties: DialogProperties = DialogProperties(),
             content: @Composable () -> Unit) {
    // This passes straight through to Dialog. The positional order must match Dialog's dismiss,
    // properties and content parameters.
    Dialog(onDismiss, properties, content)
}
