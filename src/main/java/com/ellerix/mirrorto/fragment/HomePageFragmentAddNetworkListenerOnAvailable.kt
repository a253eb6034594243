package com.ellerix.mirrorto.fragment

/**
 * HomePageFragment.kt 中 addNetworkListener 网络回调 onAvailable 回调体
 */
private fun HomePageFragment.onNetworkAvailable() {
    // The regained network is only reflected in the Wi-Fi state; nothing else restarts here.
    controlWiFiState(true)
}
