package com.belrorix.camerakit.internal;

/** The common base of ComponentBuilder; each kind gives the members below. */
public abstract class ComponentBuilderBase {
    public abstract Object build();

    public abstract Builder setSource(ComponentSource p0);
}
