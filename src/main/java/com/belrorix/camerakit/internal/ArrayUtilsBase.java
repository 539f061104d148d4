package com.belrorix.camerakit.internal;

/** The common base of ArrayUtils; each kind gives the members below. */
public abstract class ArrayUtilsBase {
}
