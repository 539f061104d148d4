/*
 * Request key that stands for a request by its HTTPS URI, with equality based on that URI.
 */
package com.belrorix.camerakit.internal;

public final class ByUriRequest extends RequestKey {
    public final HttpsUri uri;

    public ByUriRequest(HttpsUri httpsUri) {
        this.uri = httpsUri;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ByUriRequest) && Preconditions2.areEqual(this.uri, ((ByUriRequest) obj).uri);
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the URI string inside the wrapper, so a null wrapper throws NullPointerException
        // here.
        return this.uri.uri.hashCode();
    }

    public final String toString() {
        return "ByUri(uri=" + this.uri + ")";
    }
}
