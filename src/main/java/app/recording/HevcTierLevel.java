/*
 * Immutable value pairing an HEVC tier with a level. Equality, hashing and text all use both
 * fields.
 */
package app.recording;

public final class HevcTierLevel {
    public final int tier;
    public final int level;

    public HevcTierLevel(int tier, int level) {
        this.tier = tier;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HevcTierLevel)) return false;
        HevcTierLevel other = (HevcTierLevel) obj;
        if (this.tier != other.tier) return false;
        return this.level == other.level;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * tier + level; for
        // example, tier 1 and level 2 give 33.
        return Integer.hashCode(this.level) + (Integer.hashCode(this.tier) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HevcTierLevel(tier=");
        sb.append(this.tier);
        sb.append(", level=");
        return com.belrorix.camerakit.internal.StringBuilders.appendAndBuild(sb, this.level, ')');
    }
}
