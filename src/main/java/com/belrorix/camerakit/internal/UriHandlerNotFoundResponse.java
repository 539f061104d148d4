/*
 * Fixed 404 response for a lens request that no URI handler matched: an empty content type, an
 * empty body, no headers and a fixed message.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class UriHandlerNotFoundResponse extends AbstractTrackedItem {
    public final String contentType;
    public final byte[] body;
    public final java.util.Map headers;
    public final String message;

    public UriHandlerNotFoundResponse(LensRequest request) {
        super(request, 404);
        this.contentType = "";
        // Callers must not modify these values: the map from Collections.emptyMap() is immutable,
        // and the body array is a shared static value.
        this.body = EmptyBytes.ARRAY;
        this.headers = java.util.Collections.emptyMap();
        this.message = "UriHandler not found";
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public final Map getHeaders() {
        return this.headers;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }
}
