package com.belrorix.camerakit.internal;

/** The common supertype of CreativeKind, each of which is known by the name it passes in. */
public abstract class NamedKind {
    public final String name;

    protected NamedKind(String name) {
        this.name = name;
    }
}
