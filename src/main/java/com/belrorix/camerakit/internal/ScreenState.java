/*
 * InterfaceControl value holding one dimming flag, with equality, hashing and string form all
 * based on that flag alone.
 */
package com.belrorix.camerakit.internal;

public final class ScreenState extends InterfaceControl {
    public final boolean dimmingEnabled;

    public ScreenState(boolean dimmingEnabled) {
        this.dimmingEnabled = dimmingEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean sameType;
            if (other instanceof ScreenState) {
                sameType = true;
            } else {
                sameType = false;
            }

            if (!sameType) {
                return false;
            } else if (this.dimmingEnabled != ((ScreenState) other).dimmingEnabled) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, consistent with equals, which compares only this flag.
        return this.dimmingEnabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Example: dimming turned on prints Screen(dimmingEnabled=true).
        return new StringBuilder("Screen(dimmingEnabled=").append(this.dimmingEnabled).append(')').toString();
    }
}
