/*
 * Holds one lens's fallback content as a value: a lens id, a resource map, a resource format and a
 * lens source. The constructor rejects null for the first three fields, and lensSource may be
 * null. equals compares all four fields, and hashCode folds them in the same order.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class FallbackContent extends ContentBase {

    public final ValidLensId lensId;
    public final Map resources;
    public final ResourceFormat resourceFormat;
    public final LensSource lensSource;

    public FallbackContent(
            ValidLensId lensId,
            Map resources,
            ResourceFormat resourceFormat,
            LensSource lensSource
    ) {
        super();

        // lensSource is the one field left unchecked, so it may be null; hashCode maps a null
        // lensSource to 0, and toString prints it as null.
        Preconditions2.checkNotNull(lensId, "lensId");
        Preconditions2.checkNotNull(resources, "resources");
        Preconditions2.checkNotNull(resourceFormat, "resourceFormat");

        this.lensId = lensId;
        this.resources = resources;
        this.resourceFormat = resourceFormat;
        this.lensSource = lensSource;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(object instanceof FallbackContent)) {
            return false;
        }
        FallbackContent content = (FallbackContent) object;

        if (!Preconditions2.areEqual(lensId, content.lensId)) {
            return false;
        }
        if (!Preconditions2.areEqual(resources, content.resources)) {
            return false;
        }
        if (!Preconditions2.areEqual(resourceFormat, content.resourceFormat)) {
            return false;
        }
        if (!Preconditions2.areEqual(lensSource, content.lensSource)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // This hashes lensId.value, not lensId. It stays consistent with equals only while equal
        // ValidLensId instances have equal values.
        int result = lensId.value.hashCode();
        // Each step multiplies the running total by 31 before adding the next field's hash, so
        // swapping two field values changes the result.
        result = 31 * result + resources.hashCode();
        result = 31 * result + resourceFormat.hashCode();
        result = 31 * result + (lensSource != null ? lensSource.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "FallbackContent(lensId=" +
                lensId +
                ", resources=" +
                resources +
                ", resourceFormat=" +
                resourceFormat +
                ", lensSource=" +
                lensSource +
                ")";
    }
}
