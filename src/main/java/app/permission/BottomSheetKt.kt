package app.permission

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import app.theme.MTTheme

/**
 * Composable MTBottomSheet
 * @param onDismiss Lambda to be invoked, when bottom sheet is dismissed.
 * @param modifier Modifier to be applied to the bottom sheet.
 * @param sheetState The state of the bottom sheet.
 * @param sheetMaxWidth The max width provided for the sheet's content.
 * @param shape The shape of the bottom sheet.
 * @param containerColor The color used for the background of this bottom sheet.
 * @param contentColor The preferred color for content inside this bottom sheet.
 * @param tonalElevation The tonal elevation of the sheet.
 * @param scrimColor The color of the scrim that is applied to the rest of the screen, when the
 *   sheet is visible.
 * @param contentWindowInsets The window insets to be applied to the content of the sheet.
 * @param properties The properties of the bottom sheet window.
 * @param content The content to be displayed inside the bottom sheet, below its own drag handle.
 *
 * A modal bottom sheet is a message container that is usually similar to a dialog and used to
 * present a list of options or additional content. It appears above the UI, disabling user
 * interaction with the rest of the screen until dismissed. It consists of a scrim which blocks user
 * interaction, and a bottom sheet typically anchored to the bottom of the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MTBottomSheet(onDismiss: () -> Unit,
                  modifier: Modifier = Modifier,
                  sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                  sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
                  shape: Shape = BottomSheetDefaults.ExpandedShape,
                  containerColor: Color = Color.White,
                  contentColor: Color = contentColorFor(containerColor),
                  tonalElevation: Dp = 0.dp,
                  scrimColor: Color = BottomSheetDefaults.ScrimColor,
                  contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
                  properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
                  content: @Composable ColumnScope.() -> Unit) {


    // The arguments are positional, so their order must follow ModalBottomSheet's parameter list.
    // containerColor, contentColor and scrimColor are all Color, and tonalElevation and
    // sheetMaxWidth are both Dp, so swapping any of them would still compile but show the wrong
    // value.
    ModalBottomSheet(
        onDismiss,
        modifier,
        sheetState,
        sheetMaxWidth,
        shape,
        containerColor,
        contentColor,
        tonalElevation,
        scrimColor,
        // No default drag handle; the sheet draws its own one below.
        null,
        contentWindowInsets,
        properties) {
        // MTTheme wraps only the handle and the caller's content. The colors passed above,
        // including the contentColorFor default, are resolved in the caller's theme, not this one.
        MTTheme {
            // The Column supplies the ColumnScope receiver that content expects, and it stacks the
            // caller's content below the handle.
            Column(
                modifier = Modifier
            ) {
                // The full-width Box centres the narrow handle horizontally, whatever the sheet
                // width up to sheetMaxWidth.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center

                ) {

                    // The handle is a 43 by 3 dp bar with 8 dp above and below, so it takes 19 dp
                    // of height. RoundedCornerShape(50) is a percentage, so the bar has fully
                    // rounded ends.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .width(43.dp)
                            .height(3.dp)
                            .background(Color(0xFFA4B7D1), RoundedCornerShape(50))
                    )
                }

                // Caller content runs inside the same Column, so its own Column modifiers apply
                // relative to the handle.
                content()
            }
        }
    }
}
