/*
 * Handles a stream's watchdog timeout. The stream is closed with CANCEL and a reset is sent if
 * closeInternal reports it; a ping is then scheduled on the connection unless one is still
 * unanswered.
 */
package com.belrorix.camerakit.internal;

import okhttp3.internal.http2.ErrorCode;

import java.net.SocketTimeoutException;

public final class PingTimeoutTask extends WatchdogTimeout {
    public final Stream stream;

    public PingTimeoutTask(Stream stream) {
        this.stream = stream;
    }

    @Override
    public void timedOut() {
        Stream stream = this.stream;
        ErrorCode errorCode = ErrorCode.CANCEL;
        stream.getClass();
        Preconditions2.checkNotNullParameter(errorCode, "errorCode");
        if (stream.closeInternal(errorCode, null)) {
            stream.connection.sendReset(stream.id, errorCode);
        }
        StreamConnection connection = this.stream.connection;
        synchronized (connection) {
            long unackedBytes = connection.pongCount;
            long maxUnackedBytes = connection.pingCount;
            // pongCount below pingCount means an earlier ping is unanswered, so no new one is
            // sent.
            if (unackedBytes < maxUnackedBytes) {
                return;
            }
            // Counts the new ping and sets its pong deadline one second (10^9 ns) ahead, under the
            // connection lock and before scheduling.
            connection.pingCount = maxUnackedBytes + 1;
            connection.pongDeadlineNanos = System.nanoTime() + 1000 * 1000 * 1000L;
        }
        TaskQueue taskQueue = connection.taskQueue;
        String name = StringBuilders.appendAndBuild(new StringBuilder(), connection.name, " ping");
        taskQueue.schedule(new PingTask(name, connection));
    }

    /**
     * Throws SocketTimeoutException when exit() returns true.
     */
    public final void checkTimeout() throws SocketTimeoutException {
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
