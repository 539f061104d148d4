package com.belrorix.camerakit.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Marshals the messages of one type: a message is written out in its wire format, and a stream is
 * read back into a message of the type of {@link #defaultInstance}.
 */
public final class ProtoMarshaller implements MethodDescriptor.Marshaller {
    public final GeneratedMessage defaultInstance;

    public ProtoMarshaller(GeneratedMessage defaultInstance) {
        Preconditions2.checkNotNull(defaultInstance, "defaultInstance");
        this.defaultInstance = defaultInstance;
    }

    @Override
    public InputStream stream(Object value) {
        return new ByteArrayInputStream(((GeneratedMessage) value).toByteArray());
    }

    @Override
    public Object parse(InputStream stream) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int read; (read = stream.read(chunk)) != -1; ) {
                bytes.write(chunk, 0, read);
            }
            return GeneratedMessage.parseMessage(defaultInstance, bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Invalid protobuf byte sequence", e);
        }
    }
}
