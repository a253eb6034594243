/*
 * Draws one lazy-list row for devices[index]; index must be below devices.size.
 */
package app.tv.ui

import B8.DeviceListCallback
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.cybergarage.upnp.Device

class DeviceItemList(
    val devices: List<Device>,
    val onItemClick: (Device) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = devices[index]

        // remember is keyed on onItemClick and item, so the click callback is rebuilt only when
        // one of them changes.
        showTVListItem(item, remember<() -> Unit>(onItemClick, item) { DeviceListCallback(13, onItemClick, item) })
    }
}
