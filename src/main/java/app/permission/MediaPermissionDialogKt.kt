/*
 * Shows a permission prompt for reading media files, but only while show is true and mediaType is
 * not null. The prompt sits in a white, rounded 300dp column inside MTDialog, with the media
 * type's icon, an explanation and two buttons. Allow first calls onDismiss and then asks for the
 * storage permissions that fit the device's API level. Don't allow only calls onDismiss. The
 * caller owns the show flag and is expected to clear it in onDismiss.
 */
@file:JvmName("MediaPermissionDialogKt")

package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.mirror.task.MediaType2
import app.ui2.MTButton
import android.os.Build
import com.ellerix.mirrorto.R

/**
 * @param show Whether to show the dialog or not.
 * @param mediaType Media type whose permission is requested; nothing is shown when it is null.
 * @param onDismiss Lambda to be invoked, when the dialog is dismissed.
 */
@Composable
fun MediaPermissionDialog(show: Boolean, mediaType: MediaType2?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // When either condition fails, nothing is composed and no permission launcher is registered.
    if (show && mediaType != null) {
        // The launcher must be registered during composition, not inside the click handler, so it
        // is created here and captured by the Allow lambda.
        val multiplePermissionsLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions -> }
        MTDialog(onDismiss) {
            Column(
                Modifier
                    .width(300.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White, RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(Modifier.height(22.dp))

                // Because mediaType is a read-only parameter, it is smart-cast to non-null here.
                // Its drawable is decorative, so it has no content description.
                Image(painterResource(mediaType.resId), null, Modifier.size(46.dp))

                Spacer(Modifier.height(6.dp))

                Text(
                    stringResource(R.string.media_permissions_dialog_content),
                    modifier = Modifier.width(265.dp),
                    color = Color(0xFF1E173D),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )

                Spacer(Modifier.height(17.dp))

                // The click lambda is remembered with context, onDismiss and the launcher as keys,
                // so a new lambda is built only when one of them changes.
                MTButton(stringResource(R.string.allow), Modifier.width(200.dp).height(48.dp),
                    onClick = remember(context, onDismiss, multiplePermissionsLauncher) {
                        {
                            // From API 33 storage read access is split by media type.
                            onDismiss()
                            // On API 33 and above, all three READ_MEDIA permissions are requested
                            // whatever mediaType is. Below API 33, only READ_EXTERNAL_STORAGE is
                            // requested.
                            multiplePermissionsLauncher.launch(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO"
                                ) else arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                            )
                        }
                    })

                Spacer(Modifier.height(8.dp))

                // This is the outlined variant: a transparent container with blue text and a 1dp
                // blue border. It closes the dialog without requesting anything.
                MTButton(text = stringResource(R.string.dont_allow), Modifier.width(200.dp).height(48.dp),
                    Color.Transparent, Color(0xFF207CFB),
                    border = BorderStroke(1.dp, SolidColor(Color(0xFF207CFB))), onClick = onDismiss)

                Spacer(Modifier.height(25.dp))
            }
        }
    }
}
