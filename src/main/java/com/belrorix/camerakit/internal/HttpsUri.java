/*
 * Immutable wrapper for a URI string; equality, hashing and the text form all follow that string
 * alone.
 */
package com.belrorix.camerakit.internal;

public final class HttpsUri extends LensUri {

    public final String uri;

    public HttpsUri(String uri) {
        super();
        // The uri passes through Preconditions2 before it is stored, and it is never reassigned
        // afterwards.
        Preconditions2.checkArgumentNotNull(uri, "uri");
        this.uri = uri;
    }

    @Override
    public final String getUri() {
        return this.uri;
    }

    @Override
    public final String toString() {
        return TextUtils2.appendSeparated(new StringBuilder("Https(uri="), uri, ')');
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another HttpsUri with an equal uri
        // string matches.
        if (this != other) {
            if (other instanceof HttpsUri) {
                HttpsUri that = (HttpsUri)other;
                if (Preconditions2.objectsEqual(this.uri, that.uri)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
