package com.belrorix.camerakit.internal;

/** The common base of ChildSourceManager; each kind gives the members below. */
public abstract class BaseSource {
    public abstract void onDisabled();

    public abstract void onEnabled();

    public abstract void onRelease();

    public abstract void throwPendingError();
}
