package com.belrorix.camerakit.internal;

/**
 * Preset content entry holding a lens id, a URI, a thumbnail URI and an index, with value equality
 * over all four. The URI is always PresetUri.DEFAULT, so instances differ only by id, thumbnail
 * and index. The thumbnail URI is rejected when null; the id is not checked.
 */
public final class PresetImage extends PresetContent {
    public final ValidLensId id;
    public final PresetUri uri;
    public final ContentUriHolder thumbnailUri;
    public final int index;

    public PresetImage(final ValidLensId id, final ContentUriHolder thumbnailUri, final int index) {
        final PresetUri uri = PresetUri.DEFAULT;
        Preconditions2.checkNotNull(thumbnailUri, "thumbnailUri");
        this.id = id;
        this.uri = uri;
        this.thumbnailUri = thumbnailUri;
        this.index = index;
    }

    @Override
    public final ValidLensId getId() {
        return this.id;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PresetImage)) {
            return false;
        }
        final PresetImage presetImage = (PresetImage) o;
        return Preconditions2.equal(this.id, presetImage.id)
                && Preconditions2.equal(this.uri, presetImage.uri)
                && Preconditions2.equal(this.thumbnailUri, presetImage.thumbnailUri)
                && this.index == presetImage.index;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination in the same field order as equals: ((h(id) * 31 +
        // h(uri)) * 31 + h(thumbnail)) * 31 + index.
        return (((this.id.value.hashCode() * 31 + this.uri.hashCode()) * 31 + this.thumbnailUri.hashCode()) * 31 + Integer.hashCode(this.index));
    }

    @Override
    public final String toString() {
        return "PresetImage(id=" + this.id + ", uri=" + this.uri + ", thumbnailUri=" + this.thumbnailUri + ", index=" + this.index + ')';
    }
}
