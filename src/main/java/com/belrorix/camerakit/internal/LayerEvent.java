package com.belrorix.camerakit.internal;

import java.util.Set;

/** The common base of LayerRemovedEvent; each kind gives the members below. */
public abstract class LayerEvent {
    public abstract Set getSubLayers();
}
