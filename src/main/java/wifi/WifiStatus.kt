package wifi

/** The state of a Wi-Fi connection attempt, shown by the TV sheet's retry icon. */
sealed class WifiStatus

object WifiIdle : WifiStatus()
object WifiConnecting : WifiStatus()
object WifiConnected : WifiStatus()
object WifiConnectFailed : WifiStatus()
object WifiDisabled : WifiStatus()
