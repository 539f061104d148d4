package com.belrorix.camerakit.internal;

/** The common supertype of CollectionUtils2; they share no members through it. */
public abstract class CollectionUtilsBase {
}
