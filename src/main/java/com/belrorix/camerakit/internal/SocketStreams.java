/*
 * Builds a sink and a source over a socket's output and input streams. Each call creates its own
 * SocketTimeoutCloser, which goes both into the stream wrapper and into the outer returned type.
 * Socket.getOutputStream and Socket.getInputStream throw IOException when the socket is closed or
 * not connected.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Logger;

public abstract class SocketStreams {
    public static final AsyncTimeoutSink sink(Socket socket) throws IOException {
        Logger logger = OkioLogHolder.log;
        SocketTimeoutCloser closer = new SocketTimeoutCloser(socket);
        OutputStream outputStream = socket.getOutputStream();
        // A null stream fails at once with a message naming the call.
        Preconditions2.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");

        OutputStreamSink outputSink = new OutputStreamSink(outputStream, closer);
        return new AsyncTimeoutSink(closer, outputSink);
    }

    public static final SocketSource source(Socket socket) throws IOException {
        Logger logger = OkioLogHolder.log;
        SocketTimeoutCloser closer = new SocketTimeoutCloser(socket);
        InputStream inputStream = socket.getInputStream();
        Preconditions2.checkNotNullExpressionValue(inputStream, "getInputStream(...)");

        InputStreamSource inputSource = new InputStreamSource(inputStream, closer);
        return new SocketSource(closer, inputSource);
    }
}
