/*
 * Event with no state of its own: equality, hash and text all come from the shared
 * SingletonHolder2 instance.
 */
package com.belrorix.camerakit.internal;

public final class ShowControlEvent extends Placeholder {

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShowControlEvent)) {
                return false;
            }
            ShowControlEvent showControlEvent = (ShowControlEvent) obj;
            SingletonHolder2 control = SingletonHolder2.INSTANCE;
            showControlEvent.getClass();
            // The shared instance is compared with itself, so any two ShowControlEvent objects
            // compare equal, which matches the constant hashCode.
            if (!control.equals(control)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return SingletonHolder2.INSTANCE.hashCode();
    }

    public final String toString() {
        return "Show(control=" + SingletonHolder2.INSTANCE + ")";
    }
}
