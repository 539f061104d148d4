/*
 * Streams a message's serialized bytes lazily: while message is set nothing has been encoded yet.
 * The first read either writes the message straight into a caller array that has room for all of
 * it, or encodes it into a ByteArrayInputStream and drops the message. After that, reads and
 * available go to the buffer, and once both fields are null the stream reports end of data.
 */
package com.belrorix.camerakit.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public final class MessageInputStream extends InputStream implements Closeable2, LengthAware {
    public ByteArrayInputStream buffer;
    public SerializableMessage message;
    public final MessageParser parser;

    public MessageInputStream(SerializableMessage message, MessageParser parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public final int available() {
        SerializableMessage current = this.message;
        if (current != null) {
            // Before encoding, the bytes still available equal the message's serialized size.
            return ((ProtoMessage) current).serializedSize(null);
        }
        ByteArrayInputStream stream = this.buffer;
        if (stream != null) {
            return stream.available();
        }
        return 0;
    }

    @Override
    public final int read() {
        if (this.message != null) {
            // A single-byte read always switches to the buffered form before reading.
            this.buffer = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream stream = this.buffer;
        if (stream != null) {
            return stream.read();
        }
        return -1;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        SerializableMessage current = this.message;
        if (current != null) {
            int size = ((ProtoMessage) current).serializedSize(null);
            // An empty message is at end of stream at once: it returns -1 and clears both fields.
            if (size == 0) {
                this.message = null;
                this.buffer = null;
                return -1;
            } else if (i2 >= size) {
                // The whole message fits: serialize straight into the caller's array.
                Logger logger = CodedOutput.logger;
                ByteWriter writer = new ByteWriter(bArr, i, size);
                this.message.writeTo(writer);
                // The writer must be exactly full; if it is not, the caller's bytes cannot be
                // trusted, so the call throws instead of returning size.
                if (writer.limit - writer.position == 0) {
                    this.message = null;
                    this.buffer = null;
                    return size;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                // The caller's room is smaller than the message, so it is encoded once into a
                // buffer and served over several reads.
                this.buffer = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
        }
        ByteArrayInputStream stream = this.buffer;
        if (stream != null) {
            return stream.read(bArr, i, i2);
        }
        return -1;
    }
}
