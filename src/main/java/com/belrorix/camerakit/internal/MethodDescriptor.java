package com.belrorix.camerakit.internal;

import java.io.InputStream;

/**
 * A remote method: its full name ("service/method"), its kind, and the marshallers that turn its
 * request and response messages into bytes and back.
 */
public final class MethodDescriptor {
    /** Turns messages of one type into a byte stream and back. */
    public interface Marshaller {
        InputStream stream(Object value);

        Object parse(InputStream stream);
    }

    public final MethodType type;
    public final String fullMethodName;
    public final String serviceName;
    public final Marshaller requestMarshaller;
    public final Marshaller responseMarshaller;
    public final boolean idempotent;
    public final boolean safe;
    public final boolean sampledToLocalTracing;

    public MethodDescriptor(MethodDescriptorBuilder builder) {
        Preconditions2.checkNotNull(builder.type, "type");
        Preconditions2.checkNotNull(builder.fullMethodName, "fullMethodName");
        Preconditions2.checkNotNull(builder.requestMarshaller, "requestMarshaller");
        Preconditions2.checkNotNull(builder.responseMarshaller, "responseMarshaller");
        this.type = builder.type;
        this.fullMethodName = builder.fullMethodName;
        this.serviceName = extractFullServiceName(builder.fullMethodName);
        this.requestMarshaller = builder.requestMarshaller;
        this.responseMarshaller = builder.responseMarshaller;
        this.idempotent = builder.idempotent;
        this.safe = builder.safe;
        this.sampledToLocalTracing = builder.sampledToLocalTracing;
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }

    public static String generateFullMethodName(String fullServiceName, String methodName) {
        Preconditions2.checkNotNull(fullServiceName, "fullServiceName");
        Preconditions2.checkNotNull(methodName, "methodName");
        return fullServiceName + "/" + methodName;
    }

    /** The service part of a full method name, or null when it has none. */
    public static String extractFullServiceName(String fullMethodName) {
        int index = fullMethodName.lastIndexOf('/');
        return index == -1 ? null : fullMethodName.substring(0, index);
    }

    public InputStream streamRequest(Object request) {
        return requestMarshaller.stream(request);
    }

    public Object parseResponse(InputStream response) {
        return responseMarshaller.parse(response);
    }

    @Override
    public String toString() {
        return "MethodDescriptor{fullMethodName=" + fullMethodName + ", type=" + type + "}";
    }
}
