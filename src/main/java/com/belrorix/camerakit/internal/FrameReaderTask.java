/*
 * Reads HTTP/2 frames until the input ends, then closes the connection with error codes that
 * depend on how reading ended.
 */
package com.belrorix.camerakit.internal;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

public final class FrameReaderTask implements Supplier {
    public final FrameConnection connection;
    public final FrameReader reader;

    public FrameReaderTask(FrameConnection connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object get() {
        FrameConnection frameConnection = connection;
        FrameReader frameReader = reader;
        ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
        IOException error = null;
        try {
            // The first frame must be the SETTINGS preface; if it isn't, the IOException path
            // closes with PROTOCOL_ERROR.
            if (!frameReader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (frameReader.nextFrame(false, this)) {
            }
            // A clean end reports NO_ERROR for the connection and CANCEL for its streams.
            connectionCode = ErrorCode.NO_ERROR;
            streamCode = ErrorCode.CANCEL;
        }
        catch (IOException ioException) {
            error = ioException;
            connectionCode = ErrorCode.PROTOCOL_ERROR;
            streamCode = ErrorCode.PROTOCOL_ERROR;
        } finally {
            // Runs on every outcome, and an unchecked exception closes with the initial
            // INTERNAL_ERROR codes.
            frameConnection.close(connectionCode, streamCode, error);
            Util.closeQuietly(frameReader);
        }
        return UnitValue.INSTANCE;
    }
}
