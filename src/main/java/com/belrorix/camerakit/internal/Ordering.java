package com.belrorix.camerakit.internal;

/** The common base of NaturalOrdering; each kind gives the members below. */
public abstract class Ordering {
    public abstract int compare(Object p0, Object p1);

    public abstract Ordering reverse();
}
