/*
 * Runs a unary remote call through protobuf marshallers into a loopback channel that acts as the
 * server. Inside the same call, the loopback reads the request back through the method's request
 * marshaller and replies through its response marshaller. The tests check the round-tripped
 * values, that the gzip interceptor sets a compressor on the call options, that a non-OK close is
 * thrown as a StatusException, and that a truncated stream is rejected.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** A remote method's messages written by its marshallers and read back, as the unary calls send them. */
public class ProtoMarshallerTest {

    private static final MethodDescriptor METHOD = method();

    /**
     * One unary method whose request and response marshallers both use the TimestampMessage2
     * default instance as their prototype; the full name combines the service and method names.
     */
    private static MethodDescriptor method() {
        MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
        builder.type = MethodType.UNARY;
        builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Metrics", "SetOperationalMetrics");
        builder.requestMarshaller = new ProtoMarshaller(TimestampMessage2.getDefaultInstance());
        builder.responseMarshaller = new ProtoMarshaller(TimestampMessage2.getDefaultInstance());
        return builder.build();
    }

    /** The far end of a channel: reads the request off the wire and answers through the method's marshallers. */
    private static final class LoopbackChannel extends ProcessorBase {
        final Object response;
        final PipelineStatus status;
        /**
         * Keeps the call options that reach this end so the test can read the compressor the
         * interceptor set.
         */
        CallContext options;
        Object request;

        LoopbackChannel(Object response, PipelineStatus status) {
            this.response = response;
            this.status = status;
        }

        @Override
        public StreamEventListener newCall(MethodDescriptor method, CallContext callOptions) {
            options = callOptions;
            return new StreamEventListener() {
                ResultObserver listener;

                @Override
                public void onClose(ResultObserver observer, Metadata metadata) {
                    // The observer given here is the one onReady answers through, so this loopback
                    // needs onClose to be called before onReady.
                    listener = observer;
                }

                @Override
                public void onFailure(String message, Throwable cause) {
                }

                @Override
                public void onMessage(Object message) {
                    // The request is streamed and parsed again, so the stored request is a
                    // read-back copy, not the object the caller sent.
                    request = method.requestMarshaller.parse(method.streamRequest(message));
                }

                @Override
                public void onReady() {
                    // A response message is sent only for an OK status; the call is then closed
                    // with that status either way.
                    if (status.isOk()) {
                        listener.onNext(method.parseResponse(method.responseMarshaller.stream(response)));
                    }
                    listener.onSubscribe(status, new Metadata());
                }

                @Override
                public void onRequest(int count) {
                }
            };
        }

        @Override
        public String describe() {
            return "loopback";
        }
    }

    @Test
    public void unaryCallThroughTheGzipInterceptorReturnsTheResponseReadBack() {
        // 7_250 ms reads back as 7 seconds and 250_000_000 nanos; the request's 1_765_893_600_250
        // ms reads back with 1_765_893_600 whole seconds.
        LoopbackChannel server = new LoopbackChannel(TimestampMessages.fromMillis(7_250L), PipelineStatus.OK);
        // The interceptor sits between caller and loopback for METHOD, so the options the loopback
        // records must name gzip.
        ProcessorBase channel = new InterceptingEndpoint(server, new GzipRequestInterceptor(Collections.singleton(METHOD)));

        TimestampMessage2 response = (TimestampMessage2) ClientCalls.blockingUnaryCall(
                channel, METHOD, CallContext.DEFAULT, TimestampMessages.fromMillis(1_765_893_600_250L));

        assertEquals(7L, response.getSeconds());
        assertEquals(250_000_000, response.getNanos());
        assertEquals(1_765_893_600L, ((TimestampMessage2) server.request).getSeconds());
        assertEquals("gzip", server.options.compressorName);
        // serviceName is the part of the full method name before the method's own name.
        assertEquals("com.belrorix.camerakit.v3.Metrics", METHOD.serviceName);
    }

    @Test
    public void callClosedWithAnErrorThrowsItsStatus() {
        // With UNAVAILABLE the loopback sends no message, so the blocking call must throw and
        // carry that code.
        LoopbackChannel server = new LoopbackChannel(null, PipelineStatus.UNAVAILABLE);

        StatusException error = assertThrows(StatusException.class, () -> ClientCalls.blockingUnaryCall(
                server, METHOD, CallContext.DEFAULT, TimestampMessages.fromMillis(1L)));

        assertEquals(StatusCode.UNAVAILABLE, error.status.code);
    }

    @Test
    public void truncatedStreamIsRejected() {
        byte[] bytes = TimestampMessages.fromMillis(1_765_893_600_250L).toByteArray();
        // Dropping the last byte leaves an incomplete message, which parse must refuse.
        InputStream cut = new ByteArrayInputStream(Arrays.copyOf(bytes, bytes.length - 1));

        assertThrows(IllegalStateException.class, () -> METHOD.requestMarshaller.parse(cut));
    }
}
