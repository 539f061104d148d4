package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Iterator;

/** The common base of SubmapEntrySet; each kind gives the members below. */
public abstract class AbstractSetView {
    public abstract void clear();

    public abstract boolean contains(Object p0);

    public abstract boolean isEmpty();

    public abstract Iterator iterator();

    public abstract boolean remove(Object p0);

    public abstract boolean removeAll(Collection p0);

    public abstract boolean retainAll(Collection p0);

    public abstract int size();
}
