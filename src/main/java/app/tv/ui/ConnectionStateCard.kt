/*
 * Maps one StepState to what the TV connection area shows: four states draw a single message card
 * through showNotTVList, and StepStateFailed draws the discovered devices through showTVList.
 * Every callback is passed in up front, and invoke decides which one reaches the screen, so each
 * of onConnect, onRefresh, onItemClick and onDisconnected is wired up in exactly one branch. Any
 * state outside the five listed throws NoWhenBranchException.
 */
package app.tv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.vm.TVMainViewModel
import G6.StepState
import G6.StepStateDone
import G6.StepStateFailed
import G6.StepStateReady
import G6.StepStateRefreshing
import G6.StepStateWaiting
import R7.NoWhenBranchException
import org.cybergarage.upnp.Device

/**
 * instance is read only in the Ready branch, for its friendlyName, and viewModel only in the
 * Failed branch, for deviceList.
 */
class ConnectionStateCard(
    val state: StepState,
    val onConnect: () -> Unit,
    val onRefresh: () -> Unit,
    val viewModel: TVMainViewModel,
    val onItemClick: (Device) -> Unit,
    val instance: Device?,
    val onDisconnected: () -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when {
            state == StepStateDone -> {
                showNotTVList(
                    R.drawable.ic_devices_empty,
                    stringResource(R.string.connect_to_wifi_tips),
                    false,
                    R.string.go_to_connect,
                    onClick = onConnect
                )
            }

            state == StepStateRefreshing -> {
                showNotTVList(R.drawable.ic_search_loading, stringResource(R.string.wifi_searching_tips), false)
            }

            state == StepStateWaiting -> {
                showNotTVList(
                    R.drawable.ic_search_empty,
                    stringResource(R.string.wifi_search_result_empty),
                    false,
                    R.string.search_again,
                    onClick = onRefresh
                )
            }

            // Failed is the one branch that shows a list rather than a single message card.
            state == StepStateFailed -> {
                showTVList(viewModel.deviceList, onItemClick)
            }

            state == StepStateReady -> {
                val mirrorTv = R.drawable.img_tv
                val tvName = instance?.friendlyName.toString()
                val disconnectColor = Color(0xFFBCD8FE)

                // Only this call passes true as the third argument and an explicit button color,
                // with onDisconnected as the button action.
                showNotTVList(
                    mirrorTv,
                    tvName,
                    true,
                    R.string.disconnect,
                    disconnectColor,
                    onDisconnected
                )
            }

            else -> throw NoWhenBranchException(0)
        }
    }
}
