package com.belrorix.camerakit.internal;

/** The common supertype of DefaultMetadataSource; they share no members through it. */
public abstract class MetadataSourceBase {
}
