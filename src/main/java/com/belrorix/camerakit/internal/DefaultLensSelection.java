/*
 * Value type for a default lens selection: a required lens id, optional right and left lens lists,
 * and a camera facing. Equality and hashing cover all four fields, and null lists are allowed.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class DefaultLensSelection extends LensSelectionHolder {
    public final ValidLensId lensId;
    public final List rightLenses;
    public final List leftLenses;
    public final CameraFacing2 cameraFacing;

    public DefaultLensSelection(ValidLensId lensId, List rightLenses, List leftLenses) {
        super();
        // Facing is not a constructor parameter, so every instance is FRONT and the facing
        // comparison in equals never tells two instances apart.
        CameraFacing2 cameraFacing = CameraFacing2.FRONT;
        Preconditions2.checkNotNullParameter(lensId, "lensId");
        Preconditions2.checkNotNullParameter(cameraFacing, "cameraFacing");
        this.lensId = lensId;
        this.rightLenses = rightLenses;
        this.leftLenses = leftLenses;
        this.cameraFacing = cameraFacing;
    }

    @Override
    public final List getLeftLenses() {
        return leftLenses;
    }

    @Override
    public final List getRightLenses() {
        return rightLenses;
    }

    @Override
    public final ValidLensId getLensId() {
        return lensId;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true; otherwise the fields are compared in order,
        // with the lists compared by null-tolerant equality.
        if (this != other) {
            if (!(other instanceof DefaultLensSelection)) {
                return false;
            }
            DefaultLensSelection otherSelection = (DefaultLensSelection) other;
            ValidLensId otherLensId = otherSelection.lensId;
            if (!Preconditions2.areEqual(lensId, otherLensId)) {
                return false;
            }
            if (!Preconditions2.areEqual(rightLenses, otherSelection.rightLenses)) {
                return false;
            }
            if (!Preconditions2.areEqual(leftLenses, otherSelection.leftLenses)) {
                return false;
            }
            if (cameraFacing != otherSelection.cameraFacing) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme with a null list counting as 0; with both lists null the
        // result is idHash*29791 + facingHash.
        int hash = lensId.value.hashCode() * 31;
        int rightHash = ((rightLenses == null ? 0 : rightLenses.hashCode()) + hash) * 31;
        int leftHash = ((leftLenses == null ? 0 : leftLenses.hashCode()) + rightHash) * 31;
        return cameraFacing.hashCode() + leftHash;
    }

    @Override
    public final String toString() {
        return "Default(lensId=" + lensId + ", rightLenses=" + rightLenses + ", leftLenses=" + leftLenses + ", cameraFacing=" + cameraFacing + ")";
    }
}
