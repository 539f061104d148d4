/*
 * Handles a location marker metadata request for a session. It parses the raw proto bytes into a
 * LocationRequest2 and sends it as a blocking unary call over the session's channel, using the
 * session's call options. The method descriptor is built on first use and cached in a static field
 * of ExecutorHolder2 for later calls.
 */
package com.belrorix.camerakit.internal;

public final class LocationMarkerMetadataParser extends LambdaBase implements Function22 {
    public static final LocationMarkerMetadataParser INSTANCE = new LocationMarkerMetadataParser();

    public LocationMarkerMetadataParser() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object protoBytes) {
        LocationRequest2 request;
        BaseComponent session = (LensSession3) receiver;
        byte[] proto = (byte[]) protoBytes;
        Preconditions2.checkParameter(session, "$this$processRequest");
        Preconditions2.checkParameter(proto, "proto");
        LocationRequest2 parsedRequest = LocationRequest2.parseFrom(proto);
        ProcessorBase connectionHolder = session.channel;
        MethodDescriptor descriptor = ExecutorHolder2.locationMarkerMetadataMethod;
        // Double-checked initialization: the field is read again under the class lock, so two
        // racing threads do not both build and store a descriptor.
        if (descriptor == null) {
            synchronized (ExecutorHolder2.class) {
                descriptor = ExecutorHolder2.locationMarkerMetadataMethod;
                if (descriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("snapchat.lenses.LocationMarkerMetadataProvider", "LocationMarkerMetadata");
                    builder.sampledToLocalTracing = true;
                    // Request and response marshallers are created from the default instances of
                    // their message types.
                    LocationRequest2 defaultRequest = LocationRequest2.getDefaultInstance();
                    builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                    LocationMarkerMetadata defaultMetadata = LocationMarkerMetadata.defaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultMetadata);
                    descriptor = builder.build();
                    ExecutorHolder2.locationMarkerMetadataMethod = descriptor;
                }
            }
            request = parsedRequest;
        } else {
            request = parsedRequest;
        }
        // The current thread waits here until the response or a failure comes back.
        LocationMarkerMetadata metadata = (LocationMarkerMetadata) ClientCalls.blockingUnaryCall(connectionHolder, descriptor, session.callOptions, request);
        // A null response is rejected before it is returned.
        Preconditions2.checkExpression(metadata, "locationMarkerMetadata(L\u2026Request.parseFrom(proto))");
        return metadata;
    }
}
