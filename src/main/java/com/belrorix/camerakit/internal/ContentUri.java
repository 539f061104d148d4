/*
 * Value type for a content address made of an authority and a path. Its name joins the two fields
 * after a content: prefix, and its equality, hash and text form all use both fields.
 */
package com.belrorix.camerakit.internal;

public final class ContentUri extends NamedAction {

    public final String authority;
    public final String path;

    public ContentUri(String authority, String path) {
        super();
        this.authority = authority;
        this.path = path;
    }

    @Override
    public final String getName() {
        // No separator is added between the parts: authority "media" with path "/images" gives
        // "content:media/images".
        return "content:" + authority + path;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContentUri)) {
            return false;
        } else {
            ContentUri contentUri = (ContentUri) other;
            return Preconditions2.areEqual(authority, contentUri.authority) && Preconditions2.areEqual(path, contentUri.path);
        }
    }

    @Override
    public final int hashCode() {
        // Computes authority hash * 31 + path hash, which agrees with equals because both use the
        // same two fields.
        return path.hashCode() + (authority.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return TextUtils2.appendSeparated(new StringBuilder("Content(authority=").append(authority).append(", path="), path, ')');
    }
}
