package com.belrorix.camerakit.internal;

/** What AssetKeyFunction have in common. */
public interface Callback2 {
    Object toKey(Object p0);
}
