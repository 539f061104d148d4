/*
 * Supplies cached descriptors for two unary calls of the lenses service, GetGroup and
 * GetGroupLens. Each getter builds its descriptor on first use under the class lock and returns
 * the cached one afterwards. Requests and responses are marshalled through protocol-buffer default
 * instances.
 */
package com.belrorix.camerakit.internal;

public abstract class LensServiceMethods {
    /**
     * Volatile, so a thread reading outside the lock sees a fully built descriptor.
     */
    public static volatile MethodDescriptor getGroupMethod;
    public static volatile MethodDescriptor getGroupLensMethod;

    public static MethodDescriptor getGetGroupLensMethod() {
        MethodDescriptor methodDescriptor = getGroupLensMethod;
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the lock keeps two threads that both saw null from building twice.
        if (methodDescriptor == null) {
            synchronized (LensServiceMethods.class) {
                methodDescriptor = getGroupLensMethod;
                if (methodDescriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    // Both descriptors set identical flags; only the method name and the request
                    // and response types differ.
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Lenses", "GetGroupLens");
                    builder.safe = true;
                    builder.idempotent = true;
                    builder.sampledToLocalTracing = true;
                    GetGroupLensRequest defaultInstance = GetGroupLensRequest.getDefaultInstance();
                    // The marshallers use default instances as prototypes for the
                    // GetGroupLensRequest request and the ProtoMessageLens response.
                    builder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                    ProtoMessageLens defaultInstance2 = ProtoMessageLens.getDefaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultInstance2);
                    methodDescriptor = builder.build();
                    // The field is published only after build completes, so readers never see a
                    // partial descriptor.
                    getGroupLensMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    public static MethodDescriptor getGetGroupMethod() {
        MethodDescriptor methodDescriptor = getGroupMethod;
        if (methodDescriptor == null) {
            synchronized (LensServiceMethods.class) {
                methodDescriptor = getGroupMethod;
                if (methodDescriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Lenses", "GetGroup");
                    builder.safe = true;
                    builder.idempotent = true;
                    builder.sampledToLocalTracing = true;
                    GetGroupRequest defaultInstance = GetGroupRequest.getDefaultInstance();
                    builder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                    GroupResponse defaultInstance2 = GroupResponse.getDefaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultInstance2);
                    methodDescriptor = builder.build();
                    getGroupMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }
}
