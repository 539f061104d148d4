/*
 * Immutable boolean holder with value equality; FALSE is a shared instance holding false.
 */
package com.belrorix.camerakit.internal;

public final class BooleanFlag {
    public static final BooleanFlag FALSE = new BooleanFlag(false);

    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal;
        if (this == o) {
            equal = true;
        } else {
            if (o != null) {
                Class currentClass = this.getClass();
                Class otherClass = o.getClass();
                // Only another BooleanFlag can compare equal, and then only by its enabled value.
                if (currentClass == otherClass) {
                    BooleanFlag other = (BooleanFlag) o;
                    equal = this.enabled == other.enabled;
                    return equal;
                }
            }
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for false and 0 for true, so it agrees with equals, which compares only
        // enabled.
        return !enabled ? 1 : 0;
    }
}
