/*
 * Converts proto messages to and from streams. Writing wraps the message in a ProtoInputStream.
 * Reading buffers the whole input stream and then merges those bytes into a new message from the
 * factory.
 */
package com.belrorix.camerakit.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NanoProtoSerializer implements StreamCodec {

    public final OperatorFactory messageFactory;

    public NanoProtoSerializer(OperatorFactory messageFactory) {
        this.messageFactory = messageFactory;
    }

    @Override
    public final InputStream toStream(Object message) {
        return new ProtoInputStream((ProtoMessage) message);
    }

    @Override
    public final Object fromStream(InputStream stream) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 8192-byte chunks until read returns -1, so the full payload is held in
            // memory before parsing begins.
            byte[] data = new byte[8192];
            int count;
            while ((count = stream.read(data)) != -1) {
                buffer.write(data, 0, count);
            }
            byte[] bytes = buffer.toByteArray();
            CodedInput input = new CodedInput(bytes, bytes.length);
            ProtoMessage message = messageFactory.create();
            message.mergeFrom(input);
            return message;
        } catch (IOException e) {
            // Any IOException from reading or merging becomes a FAILURE status exception that
            // keeps the original exception as its cause.
            throw PipelineStatus.FAILURE.withDescription("Failed parsing nano proto message").withCause(e).toException();
        }
    }
}
