/*
 * Reports NSD registration problems for one requested service name to NsdServiceRegistry under the
 * given tag: either a failed registration or a success under a different name. Unregistration
 * callbacks do nothing.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(
    val serviceName: String,
    val tag: String
) :
    NsdManager.RegistrationListener {

    override fun onRegistrationFailed(nsdServiceInfo: NsdServiceInfo, errorCode: Int) {
        // The error code is not passed on; the registry learns only the tag.
        NsdServiceRegistry.onRegistrationProblem(tag)
    }

    override fun onServiceRegistered(nsdServiceInfo: NsdServiceInfo) {
        // The service ended up registered under a different name than requested.
        if (serviceName != nsdServiceInfo.serviceName) {
            NsdServiceRegistry.onRegistrationProblem(tag)
        }
    }

    override fun onServiceUnregistered(nsdServiceInfo: NsdServiceInfo) {
    }

    override fun onUnregistrationFailed(nsdServiceInfo: NsdServiceInfo, errorCode: Int) {
    }
}
