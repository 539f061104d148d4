/*
 * Control action naming a filter lens and a hint lens, with value equality on both ids.
 */
package com.belrorix.camerakit.internal;

public final class ShowHint extends ControlAction {
    public final ValidLensId filterId;
    public final ValidLensId hintId;

    public ShowHint(ValidLensId lensId, ValidLensId lensId22) {
        this.filterId = lensId;
        this.hintId = lensId22;
    }

    @Override
    public final ValidLensId getFilterId() {
        return this.filterId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShowHint)) {
                return false;
            }
            ShowHint showHint = (ShowHint) obj;
            // Both ids must be equal; the same ids in swapped positions make the objects unequal.
            if (!Preconditions2.areEqual(this.filterId, showHint.filterId) || !Preconditions2.areEqual(this.hintId, showHint.hintId)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Standard 31-based combination: with filter hash 3 and hint hash 5 the result is 3 * 31 +
        // 5 = 98. A null id throws here.
        int iHashCode = this.filterId.value.hashCode() * 31;
        return this.hintId.value.hashCode() + iHashCode;
    }

    public final String toString() {
        return "ShowHint(filterId=" + this.filterId + ", hintId=" + this.hintId + ")";
    }
}
