/*
 * Value object pairing a lens id with its list of preset images as one kind of PresetImagesSource.
 * Both parts are null-checked at construction and never reassigned. Equality, hashing and the text
 * form all use only these two fields.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ImagesWithFaces extends PresetImagesSource {
    public final ValidLensId lensId;
    public final List presetImages;

    public ImagesWithFaces(ValidLensId lensId2, List list) {
        Preconditions2.checkNotNull(lensId2, "lensId");
        Preconditions2.checkNotNull(list, "presetImages");
        lensId = lensId2;
        presetImages = list;
    }

    @Override
    public final ValidLensId getLensId() {
        return lensId;
    }

    @Override
    public final List getPresetImages() {
        return presetImages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagesWithFaces)) {
            return false;
        }
        ImagesWithFaces other = (ImagesWithFaces) obj;
        if (!Preconditions2.areEqual(lensId, other.lensId)) {
            return false;
        }
        if (!Preconditions2.areEqual(presetImages, other.presetImages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the lens id's inner value rather than the id object and combines it with
        // the list's hash as 31 times the first plus the second. For example, hashes 2 and 5 give
        // 67.
        int result = lensId.value.hashCode() * 31;
        return presetImages.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Produces text of the form ImagesWithFaces(lensId=..., presetImages=...).
        StringBuilder sb = new StringBuilder("ImagesWithFaces(lensId=");
        sb.append(lensId);
        sb.append(", presetImages=");
        return sb.append(presetImages).append(')').toString();
    }
}
