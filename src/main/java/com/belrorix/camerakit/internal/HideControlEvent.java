/*
 * Hide event whose control is always SingletonHolder2.INSTANCE. Any two instances compare equal,
 * share one hash code and print the same text, all taken from that singleton.
 */
package com.belrorix.camerakit.internal;

public final class HideControlEvent extends Placeholder {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HideControlEvent)) return false;
        SingletonHolder2 control = SingletonHolder2.INSTANCE;
        return control.equals(control);
    }

    @Override
    public int hashCode() {
        return SingletonHolder2.INSTANCE.hashCode();
    }

    @Override
    public String toString() {
        return "Hide(control=" + SingletonHolder2.INSTANCE + ")";
    }
}
