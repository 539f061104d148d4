/*
 * Holds three attribute keys named after the gRPC transport attributes for the remote address, the
 * local address and the SSL session.
 */
package com.belrorix.camerakit.internal;

public abstract class GrpcTransportAttributes {
   public static final AttributeKey remoteAddrAttr = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");
   public static final AttributeKey localAddrAttr = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");
   public static final AttributeKey sslSessionAttr = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");
}
