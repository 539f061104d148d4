package com.belrorix.camerakit.internal;

/**
 * Declares no members; it only provides an abstract named subtype of bj5.
 */
public abstract class AbstractBaseHolder extends bj5 {}
