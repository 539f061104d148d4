/*
 * Value key made of a content URI holder, content and a cache key; equals and hashCode use all
 * three, and toString lists them.
 */
package com.belrorix.camerakit.internal;

public final class ResolvableKey extends UriResource {

    public final ContentUriHolder uri;

    public final ResolvableContent content;

    public final String cacheKey;

    public ResolvableKey(ContentUriHolder contentUriHolder, ResolvableContent content, String str) {
        super(contentUriHolder);
        this.uri = contentUriHolder;
        this.content = content;
        this.cacheKey = str;
    }

    @Override // com.belrorix.camerakit.internal.UriResource
    public final ContentUriHolder getUri() {
        return this.uri;
    }

    public final boolean equals(Object obj) {
        ContentUriHolder contentUriHolder;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvableKey)) {
            return false;
        }
        ResolvableKey resolvableKey = (ResolvableKey) obj;
        ContentUriHolder contentUriHolder2 = resolvableKey.uri;
        // A null uri on the other key fails the instanceof test, so null is compared in its place.
        if (contentUriHolder2 instanceof ContentUriHolder) {
            contentUriHolder = contentUriHolder2;
        } else {
            contentUriHolder = null;
        }
        return Preconditions2.areEqual(this.uri, contentUriHolder) && Preconditions2.areEqual(this.content, resolvableKey.content) && Preconditions2.areEqual(this.cacheKey, resolvableKey.cacheKey);
    }

    public final int hashCode() {
        // Computes (uri * 31 + content) * 31 + cacheKey, so hashes of 1, 2 and 3 give 1026. It
        // throws NullPointerException if any field is null.
        return this.cacheKey.hashCode() + ((this.content.hashCode() + (this.uri.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Resolvable(uri=");
        sb.append(this.uri);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", cacheKey=");
        return TextUtils2.appendSeparated(sb, this.cacheKey, ')');
    }
}
