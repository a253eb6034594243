/*
 * Lays out the TV picker sheet from top to bottom: a title, step one with the current Wi-Fi row,
 * step two with its header, then the device card, separated by fixed dp spacers. Connection info
 * comes from viewModel.connectionFlow. Step two and the card both read viewModel.uiState.value in
 * the same pass, so they reflect the same state. Each callback is wrapped in remember, keyed on
 * the objects it captures, so the same instance survives recomposition until those keys change.
 */
package app.tv.ui

import C7.CapturingSwitchFunction
import android.content.Context
import android.net.wifi.WifiInfo
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.vm.TVMainViewModel
import org.cybergarage.upnp.Device

class TVBottomSheetContent(
    val viewModel: TVMainViewModel,
    val onDismiss: () -> Unit,
    val context: Context
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val connectionState = viewModel.connectionFlow.collectAsState(null).value
        Spacer(Modifier.height(10.dp))

        showBottomSheetTitle()

        Spacer(Modifier.height(18.dp))

        // Step one passes no body and no action, unlike step two.
        showStepTitle(
            1,
            stringResource(R.string.select_tv_device_dialog_step_1_title),
            body = null,
            null
        )

        Spacer(Modifier.height(10.dp))

        // The cast requires connectionFlow to emit a WifiInfo or null; any other value throws
        // ClassCastException here.
        showWifiCell(connectionState as WifiInfo?, onDismiss)

        Spacer(Modifier.height(20.dp))

        showStepTitle(
            2,
            stringResource(R.string.select_tv_device_dialog_step_2_title),
            viewModel.uiState.value,
            remember<() -> Unit>(viewModel) {
                SheetDismissAction(viewModel, 1)
            }
        )

        Spacer(Modifier.height(10.dp))

        showTVListCard(
            viewModel.uiState.value,
            TVMainViewModel.currentDevice,
            onDismiss,
            remember<() -> Unit>(viewModel) {
                SheetDismissAction(viewModel, 2)
            },
            remember<() -> Unit>(viewModel) {
                SheetDismissAction(viewModel, 3)
            },
            remember<Function1<Device, Unit>>(context, viewModel) {
                CapturingSwitchFunction(9, context, viewModel)
            }
        )

        Spacer(Modifier.height(20.dp))
    }
}
