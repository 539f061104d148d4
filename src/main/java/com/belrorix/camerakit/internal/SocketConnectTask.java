/*
 * Runnable that opens a connection's socket once a latch is released. It connects directly, or
 * through the configured proxy, and wraps the socket in TLS when an SSL socket factory is set. It
 * then hands the socket's source to the listener and records the remote and local addresses, the
 * SSL session and a privacy level in the connection's attributes. A ConnectionException closes the
 * socket and closes the connection with INTERNAL_ERROR and the exception's reason. Any other
 * exception closes the socket and is passed to onFailure. Whether the connect succeeds or fails,
 * the finally block installs a reader thread on the connection.
 */
package com.belrorix.camerakit.internal;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public final class SocketConnectTask implements Runnable {

    public final Connection connection;
    public final CountDownLatch connectLatch;
    public final ConnectionListener listener;


    public SocketConnectTask(Connection connection, CountDownLatch connectLatch, ConnectionListener listener) {
        this.connection = connection;
        this.connectLatch = connectLatch;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // Waits for the signal to start; if interrupted, it restores the thread's interrupt
            // flag and goes on with the connect rather than stopping.
            connectLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Until a socket exists, the frame writer wraps this initial sink, so the reader installed
        // in finally still has a writer when connecting fails early.
        InitialSource sink = new InitialSource();

        FrameWriter frameWriter = new FrameWriter(sink);
        Socket socket = null;
        SSLSession session;
        try {
            if (connection.proxy == null) {
                socket = connection.socketFactory.createSocket(connection.address.getAddress(), connection.address.getPort());
            } else {
                SocketAddress socketAddress = connection.proxy.address;
                // Only InetSocketAddress proxy addresses are accepted; any other type fails as a
                // ConnectionException with a FAILURE status.
                if (!(socketAddress instanceof InetSocketAddress)) {
                    throw new ConnectionException(PipelineStatus.FAILURE
                            .withDescription("Unsupported SocketAddress implementation " + connection.proxy.address.getClass()));
                }
                socket = Connection.createProxiedSocket(connection,
                        connection.proxy.proxyHost,
                        (InetSocketAddress) socketAddress,
                        connection.proxy.proxyUsername,
                        connection.proxy.proxyPassword
                );
            }

            if (connection.sslSocketFactory != null) {
                String host = connection.host;
                // The TLS host name is the host part of the parsed string when it has one;
                // otherwise the raw host string is used.
                URI uri = UriUtils.parse(host);
                String hostName = uri.getHost() != null ? uri.getHost() : host;
                socket = SslSockets.wrap(connection.sslSocketFactory, socket, hostName, connection.getSslPort(), connection.sslParameters);
                session = ((SSLSocket) socket).getSession();
            } else {
                session = null;
            }

            // Disables Nagle's algorithm so that small frames are sent without waiting to be
            // batched.
            socket.setTcpNoDelay(true);

            SocketSink socketSink = SocketStreams.getSink(socket);
            // Replaces the initial writer, so the reader installed in finally writes to the real
            // socket.
            frameWriter = new FrameWriter(socketSink);

            listener.onConnected(SocketStreams.getSource(socket), socket);

            ImmutableMapBuilder builder = new ImmutableMapBuilder(connection.attributes);
            builder.put(GrpcTransportAttributes.remoteAddrAttr, socket.getRemoteSocketAddress());
            builder.put(GrpcTransportAttributes.localAddrAttr, socket.getLocalSocketAddress());
            builder.put(GrpcTransportAttributes.sslSessionAttr, session);
            builder.put(PrivacyAttributes.privacyLevel,
                    session == null ? PrivacyLevel.NONE : PrivacyLevel.PRIVACY_AND_INTEGRITY);
            // The attributes are rebuilt from the existing ones plus these four entries, and the
            // connection's attributes are replaced as a whole.
            connection.attributes = builder.build();
        } catch (ConnectionException e) {
            // socket is still null if creation threw; closeQuietly skips null.
            closeQuietly(socket);
            connection.closeWithError(0, ErrorCode.INTERNAL_ERROR, e.reason);
            return;
        } catch (Exception e) {
            closeQuietly(socket);
            connection.onFailure(e);
            return;
        } finally {
            // The reader is always installed, reading from the socket once connected
            ConnectionReader reader = new ConnectionReader(frameWriter);
            connection.reader = new ReaderThread(connection, reader);
        }

        // Reached only on success, since both catch blocks return.
        synchronized (connection.lock) {
            if (session != null) {
                new SessionInfo(session);
            }
        }
    }

    /**
     * Closes the socket if one was created and ignores close errors, so the failure that is
     * reported is the original connect failure.
     */
    private static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // Nothing more can be done while failing the connect.
        }
    }

}
