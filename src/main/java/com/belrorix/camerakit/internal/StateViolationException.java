package com.belrorix.camerakit.internal;

/**
 * Unchecked IllegalStateException subclass with only the implicit no-argument constructor.
 */
public final class StateViolationException extends IllegalStateException {}
