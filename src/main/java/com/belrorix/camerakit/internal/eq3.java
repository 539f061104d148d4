/*
 * Subclass of m55 that only forwards its source to the superclass constructor.
 */
package com.belrorix.camerakit.internal;

public final class eq3 extends m55 {
    public eq3(lv4 source) {
        super(source);
    }
}
