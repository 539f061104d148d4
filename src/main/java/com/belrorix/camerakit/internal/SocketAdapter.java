/*
 * Interface for adapters that configure an SSLSocket's TLS with a hostname and protocols, report a
 * selected protocol and say whether they apply.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    void configureTls(SSLSocket socket, String hostname, List protocols);

    String getSelectedProtocol(SSLSocket socket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);
}
