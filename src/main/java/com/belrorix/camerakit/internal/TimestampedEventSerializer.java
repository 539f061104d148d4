/*
 * Converts timestamped metric events to and from bytes laid out as an 8-byte big-endian timestamp
 * followed by the event data. serialize rejects empty data and deserialize rejects input of zero
 * or exactly eight bytes, so a successful round trip always carries at least one data byte. Errors
 * of these kinds surface as an IOException wrapping an IllegalStateException.
 */
package com.belrorix.camerakit.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimestampedEventSerializer implements Serializer {
    /**
     * Shared instance; the class holds no state.
     */
    public static final TimestampedEventSerializer INSTANCE = new TimestampedEventSerializer();

    @Override
    public final Object deserialize(byte[] bytes) {
        try {
            if (bytes.length == 0) {
                throw new IOException(new IllegalStateException("Cannot read from an empty byte array"));
            } else if (bytes.length != 8) {
                DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(bytes));
                // Input of 1 to 7 bytes passes both checks, but readLong runs out of input and
                // throws EOFException.
                long readLong = dataInputStream.readLong();
                // Payload size is whatever follows the 8-byte timestamp, and readFully fills it
                // exactly.
                byte[] eventData = new byte[(bytes.length - 8)];
                dataInputStream.readFully(eventData);
                return new ExtensionBusinessMetric(readLong, eventData);
            } else {
                throw new IOException(new IllegalStateException("Provided byte array contains only the timestamp, actual event data is missing"));
            }
        } catch (Throwable undeclared) {
            // deserialize declares no checked exceptions, so IOExceptions leave through
            // sneakyThrow unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void serialize(ByteArrayOutputStream byteArrayOutputStream, Object obj) throws IOException {
        ExtensionBusinessMetric extensionBusinessMetric = (ExtensionBusinessMetric) obj;
        Preconditions2.checkNotNull(extensionBusinessMetric, "value");
        Preconditions2.checkNotNull(byteArrayOutputStream, "outputStream");
        byte[] data = extensionBusinessMetric.data;
        if (data.length != 0) {
            // DataOutputStream writes the long big-endian with no length prefix; on reading, the
            // data length follows from the total size.
            new DataOutputStream(byteArrayOutputStream).writeLong(extensionBusinessMetric.timestamp);
            // Data bytes go straight to the same output stream right after the timestamp.
            byteArrayOutputStream.write(data);
            return;
        }
        throw new IOException(new IllegalStateException("Expected non-empty data in the provided value: " + extensionBusinessMetric));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
