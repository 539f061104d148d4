package com.belrorix.camerakit.internal;

/** The common base of TopBar; each kind gives the members below. */
public abstract class LayoutElement {
    public abstract Rectangle getBoundaries();
}
