package com.belrorix.camerakit.internal;

/**
 * Container for the filter applicator and its associated key.
 */
public final class LayerFilterHolder {

    public final Object key;

    public final LayerFilterApplicator filterApplicator;

    /**
     * Construct a container for the filter applicator and its associated key.
     *
     * @param key             associated filter applicator key.
     * @param filterApplicator to hold.
     */
    public LayerFilterHolder(final Object key, final LayerFilterApplicator filterApplicator) {
        // The key must not be null, because hashCode calls it without a check.
        Preconditions2.checkParameterNotNull(key, "key");
        this.key = key;
        this.filterApplicator = filterApplicator;
    }

    /**
     * Returns a standard {@link Object} equals comparison.
     *
     * @param other to compare to.
     * @return true if equal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LayerFilterHolder)) {
            return false;
        }

        if (!Preconditions2.areEqual(key, ((LayerFilterHolder) other).key)) {
            return false;
        }

        // Both fields take part in equality, matching hashCode below.
        if (!Preconditions2.areEqual(filterApplicator, ((LayerFilterHolder) other).filterApplicator)) {
            return false;
        }

        return true;
    }

    /**
     * Returns a standard {@link Object} hashCode.
     *
     * @return hash code.
     */
    @Override
    public final int hashCode() {
        // A null applicator counts as 0. For example, a key hash of 2 with no applicator gives 62.
        return (key.hashCode() * 31) + (filterApplicator == null ? 0 : filterApplicator.hashCode());
    }

    @Override
    public final String toString() {
        return "LayerFilterApplicatorHolder(key=" + key + ", filterApplicator=" + filterApplicator + ")";
    }
}
