/*
 * Fixed error response for a lens HTTP request. The caller supplies the lens id, request URL, body
 * and MIME type; the status code, message and headers are the same for every instance, and the
 * getters only return the stored fields.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class HttpErrorResponse extends HttpResponseBase {
    public final byte[] body;
    public final java.util.Map headers;
    public final String message;
    public final String mimeType;
    public final int statusCode;
    public final ValidLensId lensId;
    public final String requestUrl;

    public HttpErrorResponse(ValidLensId lensId2, String str, byte[] bArr, String str2) {
        // Collections.emptyMap is immutable, so a caller that tries to add headers gets
        // UnsupportedOperationException.
        java.util.Map emptyResult2 = java.util.Collections.emptyMap();
        this.lensId = lensId2;
        this.requestUrl = str;
        this.message = "";
        // The body array is stored by reference, so later changes the caller makes to the array
        // show up through getBody.
        this.body = bArr;
        this.mimeType = str2;
        this.headers = emptyResult2;
        // Every instance reports 499, whatever arguments it was built with.
        this.statusCode = 499;
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final Map getHeaders() {
        return this.headers;
    }

    @Override
    public final ValidLensId getLensId() {
        return this.lensId;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getRequestUrl() {
        return this.requestUrl;
    }
}
