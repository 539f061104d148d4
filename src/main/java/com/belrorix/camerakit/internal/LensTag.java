/*
 * Session event pairing a lens id with a non-null tag, compared by value on both fields.
 */
package com.belrorix.camerakit.internal;

public final class LensTag extends AbstractSessionEvent {

    public final ValidLensId lensId;

    public final String tag;

    public LensTag(ValidLensId lensId, String tag) {
        super();
        Preconditions2.checkNotNullParameter(lensId, "lensId");
        Preconditions2.checkNotNullParameter(tag, "tag");
        this.lensId = lensId;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LensTag ? Preconditions2.areEqual(this.lensId, ((LensTag) obj).lensId) && Preconditions2.areEqual(this.tag, ((LensTag) obj).tag) : false;
    }

    @Override
    public final int hashCode() {
        // Computes tag hash + 31 * id value hash, with int overflow wrapping; for example, hashes
        // 7 and 2 give 7 + 62 = 69.
        return this.tag.hashCode() + this.lensId.value.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Renders as WithLens(lensId=<id>, tag=<tag>), with the tag and the closing parenthesis
        // added by appendSeparated.
        return TextUtils2.appendSeparated(new StringBuilder("WithLens(lensId=").append(this.lensId).append(", tag="), this.tag, ')');
    }
}
