package com.belrorix.camerakit.internal;

/** The common base of BitmojiAsset; each kind gives the members below. */
public abstract class DynamicAsset {
}
