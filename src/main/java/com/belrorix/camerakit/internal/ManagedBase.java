package com.belrorix.camerakit.internal;

/**
 * Abstract GeneratedMessage subtype that adds no members of its own.
 */
public abstract class ManagedBase extends GeneratedMessage {}
