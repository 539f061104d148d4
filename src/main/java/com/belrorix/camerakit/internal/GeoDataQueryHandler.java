/*
 * Shared two-argument function that decodes bytes into a HitTestQuery and sends it as a blocking
 * unary call to QueryGeoData of games.services.GeoStorage, using the stub's processor and call
 * options. It returns the GeoDataMessage response. The method descriptor is built on first use and
 * cached in SharedInstances2 for every later call.
 */
package com.belrorix.camerakit.internal;

public final class GeoDataQueryHandler extends LambdaBase implements Function22 {
    public static final GeoDataQueryHandler instance = new GeoDataQueryHandler();

    public GeoDataQueryHandler() {
        super(2);
    }

    public final Object invoke(final Object p1, Object protoBytes) {
        GrpcStub stub = (GeoStorageStub) p1;
        byte[] proto = (byte[]) protoBytes;
        // The cast above fails unless p1 is a GeoStorageStub; a null stub or null bytes fail these
        // checks.
        Preconditions2.checkNotNullParameter(stub, "$this$processRequest");
        Preconditions2.checkNotNullParameter(proto, "proto");
        HitTestQuery request = HitTestQuery.parseFrom(proto);
        ProcessorBase processor = stub.processor;
        // Lazily builds the method descriptor once, guarded by double-checked locking
        MethodDescriptor method = SharedInstances2.queryGeoDataMethod;
        if (method == null) {
            synchronized (SharedInstances2.class) {
                // Reading again under the lock keeps two threads that both saw null from each
                // building and publishing a descriptor.
                method = SharedInstances2.queryGeoDataMethod;
                if (method == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("games.services.GeoStorage", "QueryGeoData");
                    builder.sampledToLocalTracing = true;
                    HitTestQuery defaultRequest = HitTestQuery.getDefaultInstance();
                    // The default instances give the request and response marshallers their
                    // message types.
                    builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                    GeoDataMessage defaultResponse = GeoDataMessage.defaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                    method = builder.build();
                    SharedInstances2.queryGeoDataMethod = method;
                }
            }
        }
        GeoDataMessage res = (GeoDataMessage) ClientCalls.blockingUnaryCall(processor,
                method,
                stub.callOptions,
                request);
        Preconditions2.checkNotNullExpressionValue(res, "queryGeoData(QueryGeoDataRequest.parseFrom(proto))");
        return res;
    }
}
