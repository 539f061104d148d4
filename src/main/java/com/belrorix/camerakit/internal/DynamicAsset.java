package com.belrorix.camerakit.internal;

/** The common supertype of BitmojiAsset; they share no members through it. */
public abstract class DynamicAsset {
}
