/*
 * Reverse lookup from wire numbers to MediaType2 constants, by linear scan.
 */
package com.belrorix.camerakit.internal;

/** Finds a MediaType2 by its wire number. */
public final class MediaTypeValueMap implements EmptyMarker3 {
    /**
     * UNRECOGNIZED is never returned, and a number that no other constant carries yields null.
     */
    public MediaType2 findValueByNumber(int number) {
        for (MediaType2 type : MediaType2.values()) {
            if (type != MediaType2.UNRECOGNIZED && type.getNumber() == number) return type;
        }
        return null;
    }
}
