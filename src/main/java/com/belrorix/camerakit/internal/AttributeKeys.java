/*
 * Holds two shared StringValue keys named after gRPC internal attributes; the abstract class only
 * supplies these constants.
 */
package com.belrorix.camerakit.internal;

public abstract class AttributeKeys {

    public static final StringValue SECURITY_LEVEL =
            new StringValue("io.grpc.internal.GrpcAttributes.securityLevel");

    public static final StringValue CLIENT_EAG_ATTRS =
            new StringValue("io.grpc.internal.GrpcAttributes.clientEagAttrs");
}
