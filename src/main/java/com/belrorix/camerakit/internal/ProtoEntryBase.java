package com.belrorix.camerakit.internal;

/**
 * Empty abstract GeneratedMessage subclass that adds no fields or methods.
 */
public abstract class ProtoEntryBase extends GeneratedMessage {}
