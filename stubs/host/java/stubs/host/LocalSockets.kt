// Stands for the host's local (Unix-domain, abstract namespace) sockets: each name is a loopback TCP port, so that a
// computer stands where adb's forward (`adb forward tcp:PORT localabstract:NAME`) would put it.
package stubs.host

import android.net.LocalSocketAddress
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * LocalSocketImpl (under LocalServerSocket and LocalSocket) over TCP on 127.0.0.1. Binding the name N listens on the
 * port given by the system property `localsocket.N.port`, or else on a free port; either way the port is then
 * published in the system property `localsocket.N` (and printed), where connecting to N looks it up.
 */
@Implements(className = "android.net.LocalSocketImpl")
class StandInLocalSocketImpl {
    private var server: ServerSocket? = null
    private var socket: Socket? = null

    @Implementation
    protected fun create(sockType: Int) {
    }

    @Implementation
    protected fun bind(endpoint: LocalSocketAddress) {
        val name = endpoint.name
        val listening = ServerSocket()
        listening.reuseAddress = true
        listening.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("localsocket.$name.port", 0)), 50)
        server = listening
        System.setProperty("localsocket.$name", listening.localPort.toString())
        println("local socket \"$name\" = 127.0.0.1:${listening.localPort}")
    }

    @Implementation
    protected fun listen(backlog: Int) {
        if (server == null) throw IOException("socket not bound")
    }

    @Implementation
    protected fun accept(@ClassName("android.net.LocalSocketImpl") s: Any) {
        val accepted = (server ?: throw IOException("socket not listening")).accept()
        Shadow.extract<StandInLocalSocketImpl>(s).socket = accepted
    }

    @Implementation
    protected fun connect(address: LocalSocketAddress, timeout: Int) {
        val port = System.getProperty("localsocket.${address.name}")?.toIntOrNull()
            ?: throw IOException("Connection refused: nothing listens on ${address.name}")
        val connecting = Socket()
        connecting.connect(InetSocketAddress(InetAddress.getLoopbackAddress(), port), timeout)
        socket = connecting
    }

    @Implementation
    protected fun getInputStream(): InputStream = connected().getInputStream()

    @Implementation
    protected fun getOutputStream(): OutputStream = connected().getOutputStream()

    @Implementation
    protected fun available(): Int = connected().getInputStream().available()

    @Implementation
    protected fun shutdownInput() = connected().shutdownInput()

    @Implementation
    protected fun shutdownOutput() = connected().shutdownOutput()

    @Implementation
    protected fun close() {
        server?.close()
        socket?.close()
    }

    private fun connected(): Socket = socket ?: throw IOException("socket not created")
}
