/*
 * Value type describing an image by content uri, height, width and rotation; equality, hashing and
 * the text form cover all four fields.
 */
package com.belrorix.camerakit.internal;

public final class OriginalImageSource extends ImageSource {
    public final ContentUriHolder uri;
    public final int height;
    public final int width;
    public final ScreenRotation rotation;

    /**
     * The second argument is the height and the third the width. Only rotation is checked, so uri
     * may be null.
     */
    public OriginalImageSource(ContentUriHolder contentUriHolder, int i, int i2, ScreenRotation screenRotation) {
        super();
        Preconditions2.checkNotNull(screenRotation, "rotation");
        this.uri = contentUriHolder;
        this.height = i;
        this.width = i2;
        this.rotation = screenRotation;
    }

    @Override
    public final ScreenRotation getRotation() {
        return this.rotation;
    }

    @Override
    public final ContentUriHolder getUri() {
        return this.uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OriginalImageSource)) {
            return false;
        }
        OriginalImageSource originalImageSource = (OriginalImageSource) obj;
        ContentUriHolder contentUriHolder = this.uri;
        ContentUriHolder contentUriHolder2 = originalImageSource.uri;
        if (!Preconditions2.areEqual(contentUriHolder, contentUriHolder2)) {
            return false;
        }
        if (this.height != originalImageSource.height) {
            return false;
        }
        if (this.width != originalImageSource.width) {
            return false;
        }
        // Rotation is compared by reference, unlike uri, which goes through areEqual.
        return this.rotation == originalImageSource.rotation;
    }

    @Override
    public final int hashCode() {
        // A null uri hashes as 0, so the start value is 0 * 31 = 0 before the height and then the
        // width are folded in.
        int hashCode = (this.uri == null ? 0 : this.uri.hashCode()) * 31;
        int heightHash = IntHashUtils.hashInt(this.height, hashCode);
        int widthHash = IntHashUtils.hashInt(this.width, heightHash);
        // Rotation's hash is added last, with no further multiply; it is never null because the
        // constructor rejects a null rotation.
        return this.rotation.hashCode() + widthHash;
    }

    @Override
    public final String toString() {
        int i = this.height;
        int i2 = this.width;
        // The text form is Original(uri=..., height=..., width=..., rotation=...), with a null uri
        // printed as "null".
        StringBuilder sb = new StringBuilder("Original(uri=");
        sb.append(this.uri);
        sb.append(", height=");
        sb.append(i);
        sb.append(", width=");
        sb.append(i2);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(")");
        return sb.toString();
    }
}
