/*
 * Has no fields or behaviour beyond an empty public constructor.
 */
package com.belrorix.camerakit.internal;

public final class Placeholder3 {
    public Placeholder3() {
    }
}
