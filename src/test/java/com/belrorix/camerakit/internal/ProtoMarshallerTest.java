package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.Test;

/** A remote method's request written by its marshaller and read back, as the calls send them. */
public class ProtoMarshallerTest {

    private static MethodDescriptor method() {
        MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
        builder.type = MethodType.UNARY;
        builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Metrics", "SetOperationalMetrics");
        builder.requestMarshaller = new ProtoMarshaller(TimestampMessage2.getDefaultInstance());
        builder.responseMarshaller = new ProtoMarshaller(DefaultProtoMessage.getDefaultProto());
        return builder.build();
    }

    @Test
    public void requestStreamedByItsMethodIsReadBack() throws Exception {
        MethodDescriptor method = method();
        TimestampMessage2 request = TimestampMessages.fromMillis(1_765_893_600_250L);

        InputStream wire = method.streamRequest(request);
        TimestampMessage2 read = (TimestampMessage2) method.requestMarshaller.parse(wire);

        assertEquals("com.belrorix.camerakit.v3.Metrics", method.serviceName);
        assertEquals(1_765_893_600L, read.getSeconds());
        assertEquals(250_000_000, read.getNanos());
    }

    @Test
    public void truncatedStreamIsRejected() throws Exception {
        MethodDescriptor method = method();
        byte[] bytes = TimestampMessages.fromMillis(1_765_893_600_250L).toByteArray();
        InputStream cut = new ByteArrayInputStream(Arrays.copyOf(bytes, bytes.length - 1));

        assertThrows(IllegalStateException.class, () -> method.requestMarshaller.parse(cut));
    }
}
