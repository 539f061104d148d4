/*
 * Scans every NetworkType2 for the number while skipping UNRECOGNIZED, so an unknown number gives
 * null rather than UNRECOGNIZED.
 */
package com.belrorix.camerakit.internal;

/** Finds a NetworkType2 by its wire number. */
public final class NetworkTypeValueMap implements EmptyMarker3 {
    public NetworkType2 findValueByNumber(int number) {
        for (NetworkType2 type : NetworkType2.values()) {
            if (type != NetworkType2.UNRECOGNIZED && type.getNumber() == number) return type;
        }
        return null;
    }
}
