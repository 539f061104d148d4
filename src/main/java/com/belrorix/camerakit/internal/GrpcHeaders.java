/*
 * Holds shared constant headers for gRPC requests: the application/grpc content type, the GET and
 * POST method values, the http and https schemes, and a header with the value trailers.
 */
package com.belrorix.camerakit.internal;

public abstract class GrpcHeaders {
    public static final Header contentTypeGrpc = new Header(Http2Constants.CONTENT_TYPE.NAME, "application/grpc");
    public static final Header methodGet = new Header(Header.TARGET_METHOD, "GET");
    public static final Header methodPost = new Header(Header.TARGET_METHOD, "POST");
    public static final Header schemeHttp;
    public static final Header schemeHttps;
    public static final Header trailersHeader;

    static {
        HeaderName targetScheme = Header.TARGET_SCHEME;
        schemeHttps = new Header(targetScheme, "https");
        schemeHttp = new Header(targetScheme, "http");
        trailersHeader = new Header("", "trailers");
    }
}
