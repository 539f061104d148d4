package com.belrorix.camerakit.internal;

/** The common supertype of ReplyCameraType, each of which is known by the name it passes in. */
public abstract class NamedConstant {
    public final String name;

    protected NamedConstant(String name) {
        this.name = name;
    }
}
