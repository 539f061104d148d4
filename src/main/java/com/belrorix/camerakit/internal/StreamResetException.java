/*
 * IOException that keeps an OkHttp HTTP/2 ErrorCode and whose message is "stream was reset: "
 * followed by that code.
 */
package com.belrorix.camerakit.internal;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: ".concat(String.valueOf(errorCode)));
        Preconditions2.checkParameterNotNull(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
