/*
 * An immutable event that pairs a required lens id with a render position. Equality compares both
 * fields, and the hash combines both, so equal events hash alike.
 */
package com.belrorix.camerakit.internal;

public final class ApplyLensEvent extends LensIdSource {
    public final ValidLensId lensId;
    public final TaskHandler renderPosition;

    public ApplyLensEvent(ValidLensId lensId, TaskHandler renderPosition) {
        super();
        // Only lensId is checked for null; renderPosition is stored without any check.
        Preconditions2.checkParameterNotNull(lensId, "lensId");
        this.lensId = lensId;
        this.renderPosition = renderPosition;
    }

    @Override
    public final ValidLensId getLensId() {
        return this.lensId;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise both fields must match through
        // Preconditions2.areEqual.
        if (this != other) {
            if (!(other instanceof ApplyLensEvent)) {
                return false;
            }
            ApplyLensEvent applyLensEvent = (ApplyLensEvent) other;
            if (!Preconditions2.areEqual(this.lensId, applyLensEvent.lensId) || !Preconditions2.areEqual(this.renderPosition, applyLensEvent.renderPosition)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the lens id's value with the position. Example: a value hash of 10 and
        // a position hash of 3 give 10 * 31 + 3 = 313.
        return this.renderPosition.hashCode() + (this.lensId.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Apply(lensId=" + this.lensId + ", renderPosition=" + this.renderPosition + ")";
    }
}
