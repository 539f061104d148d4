package com.belrorix.camerakit.internal;

import java.util.Map;

/** The common base of HttpErrorResponse; each kind gives the members below. */
public abstract class HttpResponseBase {
    public abstract byte[] getBody();

    public abstract Map getHeaders();

    public abstract ValidLensId getLensId();

    public abstract String getMessage();

    public abstract String getMimeType();

    public abstract String getRequestUrl();

    public abstract int getStatusCode();
}
