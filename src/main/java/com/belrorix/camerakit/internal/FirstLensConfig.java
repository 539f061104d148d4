/*
 * Holds a lens configuration naming one lens plus the lens lists on its right and left, with the
 * camera facing fixed to front. The accessors return the stored lists themselves, and equals,
 * hashCode and toString cover all four fields.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class FirstLensConfig extends LensConfig {
    public final ValidLensId lensId;
    public final List<ValidLensId> rightLenses;
    public final List<ValidLensId> leftLenses;
    public final CameraFacing2 cameraFacing;

    public FirstLensConfig(ValidLensId lensId2, List<ValidLensId> rightLenses, List<ValidLensId> leftLenses) {
        super();
        // Facing is not a parameter, so every instance faces front and facing never makes two
        // instances unequal.
        CameraFacing2 cameraFacing = CameraFacing2.FRONT;
        // Only the lens id is checked; both lists are stored exactly as passed.
        Preconditions2.checkNotNull(lensId2, "lensId");
        this.lensId = lensId2;
        this.rightLenses = rightLenses;
        this.leftLenses = leftLenses;
        this.cameraFacing = cameraFacing;
    }

    @Override
    public final List getLeftLenses() {
        // Returns the stored list itself, so changes made through it are seen by this config.
        return this.leftLenses;
    }

    @Override
    public final List getRightLenses() {
        return this.rightLenses;
    }

    @Override
    public final ValidLensId getLensId() {
        return this.lensId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstLensConfig)) {
            return false;
        }
        FirstLensConfig firstLensConfig = (FirstLensConfig) obj;
        // Lens ids and lists are compared with Preconditions2.equal, and the facing enum by
        // identity.
        return Preconditions2.equal(this.lensId, firstLensConfig.lensId) && Preconditions2.equal(this.rightLenses, firstLensConfig.rightLenses) && Preconditions2.equal(this.leftLenses, firstLensConfig.leftLenses) && this.cameraFacing == firstLensConfig.cameraFacing;
    }

    @Override
    public final int hashCode() {
        // Computes ((h(lensId.value)·31 + h(right))·31 + h(left))·31 + h(facing) with int
        // wraparound; if every part hashes to 1, that gives ((31+1)·31+1)·31+1 = 30784.
        int hash = this.lensId.value.hashCode() * 31;
        int withRight = (this.rightLenses.hashCode() + hash) * 31;
        int withLeft = (this.leftLenses.hashCode() + withRight) * 31;
        return this.cameraFacing.hashCode() + withLeft;
    }

    @Override
    public final String toString() {
        ValidLensId lensId2 = this.lensId;
        return "First(lensId=" + lensId2 + ", rightLenses=" + this.rightLenses+ ", leftLenses=" + this.leftLenses + ", cameraFacing=" + this.cameraFacing + ")";
    }
}
