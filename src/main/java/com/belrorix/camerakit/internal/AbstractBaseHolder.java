package com.belrorix.camerakit.internal;

/**
 * Declares no members; it only provides an abstract named subtype of GeneratedMessage.
 */
public abstract class AbstractBaseHolder extends GeneratedMessage {}
