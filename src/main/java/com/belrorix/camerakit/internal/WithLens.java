/*
 * An immutable event holding a lens id, a reapply flag and an optional tag, with equals and
 * hashCode over those three fields. When bit value 2 is set in mask, reapply is forced to false,
 * whatever was passed.
 */
package com.belrorix.camerakit.internal;

public final class WithLens extends AbstractMediaEvent {

    public final ValidLensId lensId;

    public final boolean reapply;
    public final String tag;

    public WithLens(ValidLensId lensId, boolean reapply, String tag, int mask) {
        super();
        Preconditions2.requireNonNull(lensId, "lensId");
        // Example: mask 2 or 3 gives reapply false even when true is passed, while mask 0 or 1
        // keeps the argument.
        reapply = ((mask & 2) != 0) ? false : reapply;
        this.lensId = lensId;
        this.reapply = reapply;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WithLens)) {
            return false;
        } else {
            WithLens other = (WithLens) o;
            ValidLensId otherLensId = other.lensId;
            if (!Preconditions2.equal(this.lensId, otherLensId)) {
                return false;
            } else if (this.reapply != other.reapply) {
                return false;
            } else if (!Preconditions2.equal(this.tag, other.tag)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Both HashCodes.combine calls fold in constant zeros, so only lensId's value, reapply and
        // tag change the result; a null tag adds 0.
        int result = this.lensId.value.hashCode() * 31;
        int reapplyHash = this.reapply ? 1 : 0;
        result = HashCodes.combine(0, HashCodes.combine(0, (result + reapplyHash) * 31));
        return (this.tag == null ? 0 : this.tag.hashCode()) + result;
    }

    @Override
    public String toString() {
        // x=0 and y=0 are fixed text, not fields of this class.
        return StringBuilders.appendAndBuild(new StringBuilder("WithLens(lensId=").append(this.lensId)
                .append(", reapply=").append(this.reapply)
                .append(", x=0, y=0, tag="), this.tag, ')');
    }
}
