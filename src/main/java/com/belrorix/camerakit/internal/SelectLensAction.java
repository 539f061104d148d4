/*
 * LensAction that selects a single lens by its ValidLensId; two actions are equal when their lens
 * ids are.
 */
package com.belrorix.camerakit.internal;

public final class SelectLensAction extends LensAction {

    public final ValidLensId lensId;

    public SelectLensAction(ValidLensId lensId) {
        super();
        Preconditions2.checkParameterIsNotNull(lensId, "lensId");
        this.lensId = lensId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof SelectLensAction)) {
                return false;
            }

            SelectLensAction value = (SelectLensAction) o;
            // Equality defers to ValidLensId's own equals, while hashCode below reads lensId.value
            // directly.
            if (!Preconditions2.areEqual(this.lensId, value.lensId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.lensId.value.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectLens(lensId=" + this.lensId + ")";
    }

}
