package com.belrorix.camerakit.internal;

/**
 * Adds nothing to BaseMessage; it exists as a distinct abstract supertype.
 */
public abstract class AbstractMessage2 extends BaseMessage {}
