package com.belrorix.camerakit.internal;

/** The common supertype of ArrayUtils; they share no members through it. */
public abstract class ArrayUtilsBase {
}
