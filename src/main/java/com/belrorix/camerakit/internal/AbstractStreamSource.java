/*
 * Base byte source that reads through a connection's underlying source and, when a read fails with
 * an IOException, stops the connection from taking new streams and closes the stream before
 * rethrowing. The upstream timeout is wrapped in a ForwardingTimeout so that closeStream can
 * detach it. Subclasses share the closed flag, the connection and the wrapper.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public abstract class AbstractStreamSource implements ByteSource2 {
    public boolean closed;
    public final Connection connection;
    public final ForwardingTimeout timeout;

    public AbstractStreamSource(Connection connection2) {
        this.connection = connection2;
        this.timeout = new ForwardingTimeout(connection2.source.upstream.timeout());
    }

    public final void closeStream() {
        // State 6 makes this a no-op, state 5 moves to 6, and any other state throws with the
        // value in the message, e.g. "state: 3".
        int i = this.connection.state;
        if (i != 6) {
            if (i == 5) {
                // The delegate is swapped for Timeout.NONE before the old timeout is reset and its
                // deadline cleared.
                ForwardingTimeout forwardingTimeout = this.timeout;
                Timeout timeout2 = forwardingTimeout.delegate;
                forwardingTimeout.delegate = Timeout.NONE;
                timeout2.reset();
                timeout2.clearDeadline();
                this.connection.state = 6;
                return;
            }
            StringBuilder sb = new StringBuilder("state: ");
            sb.append(this.connection.state);
            throw new IllegalStateException(sb.toString());
        }
    }

    @Override
    public long read(long j, Buffer2 sink) {
        Preconditions2.checkNotNull(sink, "sink");
        try {
            return this.connection.source.read(j, sink);
        } catch (Exception e) {
            // The underlying read may throw an undeclared IOException.
            if (!(e instanceof IOException)) {
                throw e;
            }
            // The flag is set while holding the RealConnection's lock; closeStream then runs, and
            // may throw IllegalStateException in place of the read error.
            RealConnection realConnection = this.connection.realConnection;
            synchronized (realConnection) {
                realConnection.noNewStreams = true;
            }
            closeStream();
            // The original IOException is rethrown unchanged, since sneakyThrow lets a checked
            // exception escape this read without a throws clause.
            throw AbstractStreamSource.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
