/*
 * Abstract base class with no fields or methods, leaving all state to subclasses.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseState {}
