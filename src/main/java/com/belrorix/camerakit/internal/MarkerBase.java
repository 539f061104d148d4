package com.belrorix.camerakit.internal;

/** The common supertype of CheeriosFollowType, Snap3dMarker, each of which is known by the name it passes in. */
public abstract class MarkerBase {
    public final String name;

    protected MarkerBase(String name) {
        this.name = name;
    }
}
