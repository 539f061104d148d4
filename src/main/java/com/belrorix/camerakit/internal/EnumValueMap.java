/*
 * Scans all CameraKitFlavor constants in order, never matches UNRECOGNIZED, and returns null for a
 * number no constant has.
 */
package com.belrorix.camerakit.internal;

/** Finds a CameraKitFlavor by its wire number. */
public final class EnumValueMap implements EmptyMarker3 {
    public CameraKitFlavor findValueByNumber(int number) {
        for (CameraKitFlavor flavor : CameraKitFlavor.values()) {
            if (flavor != CameraKitFlavor.UNRECOGNIZED && flavor.getNumber() == number) return flavor;
        }
        return null;
    }
}
