/*
 * Holds an HTTP response status and renders it as a status line; for example, HTTP_1_0 with code
 * 404 and message Not Found gives HTTP/1.0 404 Not Found.
 */
package com.belrorix.camerakit.internal;

import okhttp3.Protocol;

public final class StatusLine {
    public final String message;
    public final Protocol protocol;
    public final int code;

    public StatusLine(Protocol protocol, int code, String message) {
        Preconditions2.checkNotNullParameter(protocol, "protocol");
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Any protocol other than HTTP_1_0 is written as HTTP/1.1.
        if (this.protocol == Protocol.HTTP_1_0) {
            sb.append("HTTP/1.0");
        } else {
            sb.append("HTTP/1.1");
        }
        sb.append(' ');
        sb.append(this.code);
        sb.append(' ');
        // A null message is appended as the text null.
        sb.append(this.message);
        String sb2 = sb.toString();
        Preconditions2.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }
}
