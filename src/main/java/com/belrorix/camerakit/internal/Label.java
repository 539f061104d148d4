/*
 * Wraps a string so that toString returns it unchanged, including null.
 */
package com.belrorix.camerakit.internal;

public final class Label {
    public final String value;

    public Label(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
