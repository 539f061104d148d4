package com.belrorix.camerakit.internal;

/** The common base of RoundButtonSpec; each kind gives the members below. */
public abstract class ButtonSpec {
    public abstract Rectangle getBoundaries();
}
