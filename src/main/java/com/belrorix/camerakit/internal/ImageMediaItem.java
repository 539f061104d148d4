/*
 * An immutable image entry holding an id, a content uri and a thumbnail uri, a pixel size, a
 * rotation and a faces list, with value equality over all seven fields. The constructor rejects a
 * null rotation or faces list through Preconditions2 but stores id and both uris unchecked. equals
 * compares these null-aware, while hashCode reads them directly, so hashing expects them to be
 * non-null.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ImageMediaItem extends MediaItem {
    
    public final ValidLensId id;
    public final ContentUriHolder uri;
    public final ContentUriHolder thumbnailUri;
    public final int width;
    public final int height;
    public final ScreenRotation rotation;
    public final List faces;

    /**
     * The size arguments are stored unchanged as width and height, with no range check.
     */
    public ImageMediaItem(ValidLensId id, ContentUriHolder baseUri, ContentUriHolder thumbnailUri, int baseWidth, int baseHeight, ScreenRotation rotation, List faces) {
        this.id = id;
        this.uri = baseUri;
        this.thumbnailUri = thumbnailUri;
        this.width = baseWidth;
        this.height = baseHeight;
        Preconditions2.checkNotNull(rotation, "rotation");
        this.rotation = rotation;
        Preconditions2.checkNotNull(faces, "faces");
        this.faces = faces;
    }

    @Override
    public final ValidLensId getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageMediaItem)) {
            return false;
        }
        ImageMediaItem other = (ImageMediaItem) obj;
        // Rotation is compared by identity and the two sizes as ints; every other field goes
        // through Preconditions2.areEqual.
        return Preconditions2.areEqual(this.id, other.id) && Preconditions2.areEqual(this.uri, other.uri) && Preconditions2.areEqual(this.thumbnailUri, other.thumbnailUri) && this.width == other.width && this.height == other.height && this.rotation == other.rotation && Preconditions2.areEqual(this.faces, other.faces);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as (fieldHash + result) * 31 and faces is added last without a
        // multiply. With id.value hashing to 1 and every other field hashing to 0, this gives 31,
        // then 961, 29791, 923521, 28629151, 887503681, and finally 887503681; larger values wrap
        // around in int.
        int result = this.id.value.hashCode() * 31;
        result = (this.uri.hashCode() + result) * 31;
        result = (this.thumbnailUri.hashCode() + result) * 31;
        result = HashCodes.combine(this.width, result);
        result = HashCodes.combine(this.height, result);
        result = (this.rotation.hashCode() + result) * 31;
        return this.faces.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder renderablesBuilder = new StringBuilder("Image(id=");
        renderablesBuilder.append(this.id);
        renderablesBuilder.append(", uri=");
        renderablesBuilder.append(this.uri);
        renderablesBuilder.append(", thumbnailUri=");
        renderablesBuilder.append(this.thumbnailUri);
        renderablesBuilder.append(", width=");
        renderablesBuilder.append(this.width);
        renderablesBuilder.append(", height=");
        renderablesBuilder.append(this.height);
        renderablesBuilder.append(", rotation=");
        renderablesBuilder.append(this.rotation);
        renderablesBuilder.append(", faces=");
        renderablesBuilder.append(this.faces);
        renderablesBuilder.append(')');
        return renderablesBuilder.toString();
    }
}
