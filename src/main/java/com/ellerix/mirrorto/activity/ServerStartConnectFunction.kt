/*
 * Turns ConnectStatusActivity.serverStartConnect into a two-argument function object that passes
 * both values through unchanged.
 */
package com.ellerix.mirrorto.activity

class ServerStartConnectFunction(private val receiver: ConnectStatusActivity) : Function2<Boolean, Int, Unit> {

    override fun invoke(success: Boolean, errorCode: Int) {
        receiver.serverStartConnect(success, errorCode)
    }
}
