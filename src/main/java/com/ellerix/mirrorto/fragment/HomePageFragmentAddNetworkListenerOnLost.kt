package com.ellerix.mirrorto.fragment

/**
 * HomePageFragment.kt 中 addNetworkListener 网络回调 onLost 回调体
 */
private fun HomePageFragment.onNetworkLost() {
    controlWiFiState(false)
    // The web service stops before the view model handles the loss.
    stopWebService()
    vm.handleNetworkLost()
}
