/*
 * Base type holding a bit set. hasFlag is true only when every bit of the mask is set, so mask
 * 0b0110 on flags 0b0111 gives true and on 0b0100 gives false.
 */
package com.belrorix.camerakit.internal;

public abstract class FlagHolder {

    public int flags;

    public final boolean hasFlag(int flag) {
        return ((flags & flag) == flag);
    }
}
