/*
 * Processed image value carrying a uri, height, width, rotation and face list. Equality, hashing
 * and toString use all five fields.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class WithFace extends ProcessedImage {

    public final ContentUriHolder uri;
    public final int height;
    public final int width;
    public final ScreenRotation rotation;
    public final List faces;

    public WithFace(ContentUriHolder uri, int height, int width, ScreenRotation rotation, List faces) {
        super();
        // Only rotation and faces are checked here; uri may be null, and equals and hashCode
        // handle a null uri.
        Checks.checkNotNull(rotation, "rotation");
        Checks.checkNotNull(faces, "faces");
        this.uri = uri;
        this.height = height;
        this.width = width;
        this.rotation = rotation;
        this.faces = faces;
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
        if (!(obj instanceof WithFace)) {
            return false;
        }
        WithFace withFace = (WithFace) obj;
        if (!Checks.areEqual(this.uri, withFace.uri)) {
            return false;
        }
        if (this.height != withFace.height) {
            return false;
        }
        if (this.width != withFace.width) {
            return false;
        }
        // Rotation is compared by reference with != rather than through areEqual like the other
        // object fields.
        if (this.rotation != withFace.rotation) {
            return false;
        }
        return Checks.areEqual(this.faces, withFace.faces);
    }

    @Override
    public final int hashCode() {
        // Starts from the uri hash times 31, using 0 for a null uri, then folds in height and then
        // width with HashCodes.combine. It adds the rotation hash, multiplies by 31 and adds the
        // faces hash, so every field that equals compares takes part.
        return this.faces.hashCode() + ((this.rotation.hashCode() + HashCodes.combine(this.width, HashCodes.combine(this.height, (this.uri == null ? 0 : this.uri.hashCode()) * 31))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WithFace(uri=");
        builder.append(this.uri);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", rotation=");
        builder.append(this.rotation);
        builder.append(", faces=");
        return builder.append(this.faces).append(')').toString();
    }
}
