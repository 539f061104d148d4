package com.belrorix.camerakit.internal;

/** The common supertype of MemoriesSection, each of which is known by the name it passes in. */
public abstract class NamedSection {
    public final String name;

    protected NamedSection(String name) {
        this.name = name;
    }
}
