/*
 * Writes HTTP/2 control frames (PING, WINDOW_UPDATE, RST_STREAM and GOAWAY) through the sink held
 * by frameWriter, and can also flush that sink on its own. Each frame is logged at FINE before it
 * is written. Every write locks the sink and throws IOException("closed") once its e flag is set.
 * It then writes a header through sink.a(streamId, length, type, flags), writes the payload, and
 * flushes. An IOException from a write goes to connection.j instead of the caller, but the
 * IllegalArgumentException from the argument checks is not caught and reaches the caller.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Http2FrameWriter implements Closeable {
    /**
     * Static logger used only by close to report failures.
     */
    public static final Logger logger = Logger.getLogger(ge4.class.getName());
    public final e85 frameLogger = new e85(Level.FINE);
    public final ge4 connection;
    public final up2 frameWriter;

    public Http2FrameWriter(ge4 connection, up2 frameWriter) {
        this.connection = connection;
        this.frameWriter = frameWriter;
    }

    public final void ping(int payload1, int payload2, boolean ack) {
        e85 frameLogger = this.frameLogger;
        if (ack) {
            u74 dir = u74.OUTBOUND;
            // Packs both 32-bit payloads into one long for the log. Masking payload2 stops its
            // sign bit spreading into the high half, so payload1 1 and payload2 -1 log 4294967296
            // + 4294967295 = 8589934591.
            long data = (payload2 & 0xffffffffL) | ((long) payload1 << 32);
            Logger logger2 = frameLogger.a;
            Level level = frameLogger.b;
            if (logger2.isLoggable(level)) {
                String log = dir + " PING: ack=true bytes=" + data;
                frameLogger.a.log(level, log);
            }
        } else {
            u74 dir = u74.OUTBOUND;
            long data = (payload2 & 0xffffffffL) | ((long) payload1 << 32);
            Logger logger3 = frameLogger.a;
            Level level2 = frameLogger.b;
            if (logger3.isLoggable(level2)) {
                String log2 = dir + " PING: ack=false bytes=" + data;
                frameLogger.a.log(level2, log2);
            }
        }
        try {
            up2 writer = this.frameWriter;
            if (ack) {
                // Only acknowledgements bump writer.b.l; a ping that is not an ack leaves that
                // counter unchanged.
                writer.b.l++;
            }
            ma2 sink = writer.a;
            synchronized (sink) {
                if (sink.e) {
                    throw new IOException("closed");
                }
                // Header on stream 0 with an 8-byte body of type 6 (PING), flag 1 for an
                // acknowledgement and 0 otherwise; the two ints then fill those 8 bytes.
                sink.a(0, 8, (byte) 6, ack ? (byte) 1 : (byte) 0);
                sink.a.i(payload1);
                sink.a.i(payload2);
                sink.a.flush();
            }
        } catch (IOException e) {
            // Write failures go to the connection rather than the caller, so ping returns normally
            // even when the sink is closed.
            this.connection.j(e);
        }
    }

    public final void windowUpdate(int streamId, long increment) {
        u74 dir = u74.OUTBOUND;
        e85 frameLogger = this.frameLogger;
        Logger logger2 = frameLogger.a;
        Level level = frameLogger.b;
        if (logger2.isLoggable(level)) {
            String log = dir + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + increment;
            frameLogger.a.log(level, log);
        }
        try {
            ma2 sink = this.frameWriter.a;
            synchronized (sink) {
                if (sink.e) {
                    throw new IOException("closed");
                }
                // Accepts only 1 through 2147483647, so the int cast below keeps the value. An
                // increment of 0 or 2147483648 throws IllegalArgumentException, which the catch
                // below does not handle.
                if (increment == 0 || increment > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException(
                            String.format(Locale.US,
                                    "windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: %s",
                                    Long.valueOf(increment)).toString());
                }
                // Header for the given stream with a 4-byte body of type 8 (WINDOW_UPDATE).
                sink.a(streamId, 4, (byte) 8, (byte) 0);
                sink.a.i((int) increment);
                sink.a.flush();
            }
        } catch (IOException e) {
            this.connection.j(e);
        }
    }

    @Override // java.io.Closeable
    public final void close() {
        try {
            // Keeps the IOException catch legal for a close() that declares no checked exception.
            if (false) {
                throw (IOException) null;
            }
            this.frameWriter.close();
        } catch (IOException e) {
            // A plain IOException is logged at FINE, and any subclass of it at INFO.
            Level level =
                    e.getClass().equals(IOException.class) ? Level.FINE : Level.INFO;
            logger.log(level, "Failed closing connection", e);
        }
    }

    public final void rstStream(int streamId, fw1 errorCode) {
        u74 dir = u74.OUTBOUND;
        e85 frameLogger = this.frameLogger;
        Logger logger2 = frameLogger.a;
        Level level = frameLogger.b;
        if (logger2.isLoggable(level)) {
            String log = dir + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode;
            frameLogger.a.log(level, log);
        }
        try {
            up2 writer = this.frameWriter;
            // Unlike ping, a reset always increments writer.b.l, and it does so before the closed
            // check, so the reset is counted even when the write then fails.
            writer.b.l++;
            ma2 sink = writer.a;
            synchronized (sink) {
                if (sink.e) {
                    throw new IOException("closed");
                }
                // An error code whose httpCode is -1 is rejected before any bytes are written.
                if (errorCode.httpCode == -1) {
                    throw new IllegalArgumentException();
                }
                // Header of type 3 (RST_STREAM) with a 4-byte body carrying the error code.
                sink.a(streamId, 4, (byte) 3, (byte) 0);
                sink.a.i(errorCode.httpCode);
                sink.a.flush();
            }
        } catch (IOException e) {
            this.connection.j(e);
        }
    }

    public final void goAway(fw1 errorCode, byte[] debugData) {
        u74 dir = u74.OUTBOUND;
        hm empty = hm.d;
        hm debugBytes = dz.b(debugData);
        this.frameLogger.a(dir, 0, errorCode, debugBytes);
        up2 writer = this.frameWriter;
        try {
            ma2 sink = writer.a;
            synchronized (sink) {
                if (sink.e) {
                    throw new IOException("closed");
                }
                if (errorCode.httpCode == -1) {
                    throw new IllegalArgumentException(String.format(Locale.US,
                            "errorCode.httpCode == -1", new Object[0]).toString());
                }
                // The body length is 8 plus the debug bytes: a last stream id of 0, the error
                // code, then debugData. For example, 5 debug bytes give length 13.
                sink.a(0, debugData.length + 8, (byte) 7, (byte) 0);
                sink.a.i(0);
                sink.a.i(errorCode.httpCode);
                if (debugData.length > 0) {
                    sink.a.d(debugData);
                }
                sink.a.flush();
            }
            // A second locked flush after the GOAWAY frame; it throws "closed" if the sink was
            // closed between the two blocks.
            ma2 sink2 = writer.a;
            synchronized (sink2) {
                if (sink2.e) {
                    throw new IOException("closed");
                }
                sink2.a.flush();
            }
        } catch (IOException e) {
            this.connection.j(e);
        }
    }

    /**
     * Flushes buffered frames under the same sink lock and closed check that the frame writers
     * use.
     */
    public final void flush() {
        try {
            ma2 sink = this.frameWriter.a;
            synchronized (sink) {
                if (sink.e) {
                    throw new IOException("closed");
                }
                sink.a.flush();
            }
        } catch (IOException e) {
            this.connection.j(e);
        }
    }
}
