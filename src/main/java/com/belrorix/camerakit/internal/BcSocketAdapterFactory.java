/*
 * Accepts a socket only when BcSupport reports availability and the socket is a Bouncy Castle
 * SSLSocket. For an accepted socket it hands out a fresh adapter that holds no reference to that
 * socket.
 */
package com.belrorix.camerakit.internal;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BcSocketAdapterFactory implements SocketAdapterFactory {
    @Override public final boolean isSupported(SSLSocket socket) {
        // Reading the flag makes sure the platform state is loaded.
        boolean platformSupported = BcPlatformState.supported;
        return BcSupport.isAvailable() && socket instanceof BCSSLSocket;
    }

    @Override public final SocketAdapter create(SSLSocket socket) {
        // The socket argument is not used, and every call returns a new instance.
        return new BcSocketAdapter();
    }
}
