/*
 * Immutable hint identified by a ValidLensId, compared by value over hintId, autoHide and
 * animated.
 */
package com.belrorix.camerakit.internal;

public final class NonTranslatedHint extends IdentifierBase {
    public final ValidLensId hintId;
    public final boolean autoHide;
    public final boolean animated;

    public NonTranslatedHint(ValidLensId hintId, boolean autoHide) {
        Preconditions2.checkNotNullParameter(hintId, "hintId");
        this.hintId = hintId;
        this.autoHide = autoHide;
        // This constructor always sets animated to true, so instances built here differ only by
        // hintId and autoHide.
        this.animated = true;
    }

    @Override // com.belrorix.camerakit.internal.IdentifierBase
    public final ValidLensId getId() {
        return this.hintId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NonTranslatedHint)) {
            return false;
        }
        NonTranslatedHint nonTranslatedHint = (NonTranslatedHint) obj;
        ValidLensId lensId = nonTranslatedHint.hintId;
        if (!Preconditions2.areEqual(this.hintId, lensId) || this.autoHide != nonTranslatedHint.autoHide) {
            return false;
        }
        return this.animated == nonTranslatedHint.animated;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (hash of hintId.value × 31 + autoHide) × 31 + animated, counting
        // booleans as 1 or 0. If value hashes to 10 and both flags are true, the result is (310 +
        // 1) × 31 + 1 = 9642.
        return (this.animated ? 1 : 0) + (((this.autoHide ? 1 : 0) + (this.hintId.value.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("NonTranslated(hintId=").append(this.hintId).append(", autoHide=").append(this.autoHide)
                .append(", animated="), this.animated, ')');
    }
}
