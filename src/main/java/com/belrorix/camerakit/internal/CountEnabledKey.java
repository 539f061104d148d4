/*
 * Immutable value pairing a count with an enabled flag, fit for use as a hash key. Equality
 * requires exactly this class and both fields equal.
 */
package com.belrorix.camerakit.internal;

public final class CountEnabledKey {
    public final int count;
    public final boolean enabled;

    public CountEnabledKey(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (CountEnabledKey.class == o.getClass()) {
            CountEnabledKey that = (CountEnabledKey) o;
            return this.count != that.count ? false : this.enabled == that.enabled;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is count × 31 plus 1 when enabled, e.g. (3, true) gives 94 and (3, false) gives
        // 93.
        return this.count * 31 + (this.enabled ? 1 : 0);
    }
}
