package com.belrorix.camerakit.internal;

/** Where a lens asset or image is found: its kinds (NamedAction ...) extend this. */
public abstract class ContentUriHolder {
}
