/*
 * Adapts SSL sockets: it recognizes a socket, sets its protocols and reads the negotiated one.
 * Factory matching defaults to false and trust-manager lookup to null.
 */
package net.ralmero

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface TlsSocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun matchesFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return false
    }

    @Throws(IllegalAccessException::class)
    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<*>)

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    val isSupported: Boolean
}
