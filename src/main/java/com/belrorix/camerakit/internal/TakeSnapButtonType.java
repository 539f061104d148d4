/*
 * Singleton interface-control type whose text form is TakeSnapButton, shared through instance.
 */
package com.belrorix.camerakit.internal;

public final class TakeSnapButtonType extends InterfaceControl {

    public static final TakeSnapButtonType instance = new TakeSnapButtonType();

    @Override
    public final String toString() {
        return "TakeSnapButton";
    }
}
