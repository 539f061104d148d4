/*
 * Abstract list type declaring size, indexed get, isPartial and writeTo into an Object array.
 */
package com.belrorix.camerakit.internal;

/** The common supertype of ImmutableObjectList. */
public abstract class ImmutableList {
    public abstract Object get(int value);

    public abstract boolean isPartial();

    public abstract int size();

    public abstract int writeTo(int arg0, Object[] arg1);
}
