package com.belrorix.camerakit.internal;

/** The common supertype of CheeriosHover, CheeriosOrbit, each of which is known by the name it passes in. */
public abstract class NamedValue {
    public final String name;

    protected NamedValue(String name) {
        this.name = name;
    }
}
