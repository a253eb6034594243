/*
 * Tracks whether the billing service is connected by handling calls made through a dynamic proxy.
 * In mode 0, a call named onBillingSetupFinished sets BillingManager.serviceConnected to true, and
 * a call checked against onBillingServiceDisconnected sets it to false. Other modes do nothing
 * past the crash guard, and every call returns null.
 */
package app.runnables

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.text.t_2
import app.util4.CrashGuard

class BillingProxyHandler : InvocationHandler {

    @JvmField
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        when (mode) {
            0 -> {
                // Once CrashGuard flags this handler, calls return null without touching the flag.
                // Throwables from the body go to CrashGuard.handleThrowable instead of reaching
                // the proxy's caller.
                if (CrashGuard.isObjectCrashing(this)) {
                    return null
                }
                try {
                    if (method.name == "onBillingSetupFinished") {
                        BillingManager.serviceConnected.set(true)
                    } else if (t_2.m(method.name, "onBillingServiceDisconnected", false)) {
                        BillingManager.serviceConnected.set(false)
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(this, th)
                }
            }
            else -> {
                if (CrashGuard.isObjectCrashing(this)) {
                    return null
                }
                try {
                    // Other callbacks are ignored.
                } catch (th2: Throwable) {
                    CrashGuard.handleThrowable(this, th2)
                }
            }
        }
        return null
    }
}
