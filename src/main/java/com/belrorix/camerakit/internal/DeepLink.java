/*
 * Named action identified only by a URI string: getName returns it, and equality, hashing and
 * toString depend on uri alone.
 */
package com.belrorix.camerakit.internal;

public final class DeepLink extends NamedAction {
    public final String uri;

    public DeepLink(String uri) {
        super();
        Preconditions2.checkNotNull(uri, "uri");
        this.uri = uri;
    }

    public final String getName() {
        return this.uri;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type fails here; for another DeepLink only the uri is compared.
        if (!(obj instanceof DeepLink)) {
            return false;
        }
        DeepLink deepLink = (DeepLink) obj;
        if (!Preconditions2.areEqual(this.uri, deepLink.uri)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the uri's hash, so two links with equal uri strings hash alike, matching equals.
        return this.uri.hashCode();
    }

    public final String toString() {
        // For uri "home" the result is DeepLink(uri=home).
        return new StringBuilder("DeepLink(uri=").append(this.uri).append(')').toString();
    }
}
