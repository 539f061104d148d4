package com.belrorix.camerakit.internal;

/** The common supertype of MagicMomentEvent, each of which is known by the name it passes in. */
public abstract class NamedEvent {
    public final String name;

    protected NamedEvent(String name) {
        this.name = name;
    }
}
