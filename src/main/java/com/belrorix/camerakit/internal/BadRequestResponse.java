/*
 * Describes a lens request that was rejected with status 400. It carries only the request and a
 * description; its body, headers and URL are fixed empty values set in the constructor.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class BadRequestResponse extends AbstractTrackedItem {
    public final byte[] body;
    public final String description;
    public final java.util.Map headers;
    public final String url;

    public BadRequestResponse(LensRequest lensRequest, String str) {
        // Java requires the superclass constructor to run first, so the status is recorded before
        // the two arguments are null-checked.
        super(lensRequest, 400);
        byte[] emptyBytes = EmptyArrays.EMPTY_BYTES;
        java.util.Map emptyResult2 = java.util.Collections.emptyMap();
        Preconditions2.checkNotNull(lensRequest, "request");
        Preconditions2.checkNotNull(str, "description");
        this.description = str;
        // The same shared empty array is handed out by getBody on every call.
        this.body = emptyBytes;
        this.headers = emptyResult2;
        this.url = "";
    }

    @Override // com.belrorix.camerakit.internal.AbstractTrackedItem
    public final String getUrl() {
        return this.url;
    }

    @Override // com.belrorix.camerakit.internal.AbstractTrackedItem
    public final byte[] getBody() {
        return this.body;
    }

    @Override // com.belrorix.camerakit.internal.AbstractTrackedItem
    public final String getDescription() {
        return this.description;
    }

    @Override // com.belrorix.camerakit.internal.AbstractTrackedItem
    public final Map getHeaders() {
        return this.headers;
    }
}
