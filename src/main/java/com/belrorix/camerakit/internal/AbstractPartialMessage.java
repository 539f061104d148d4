/*
 * Abstract base that adds nothing to GeneratedMessageBase; subclasses inherit all its behavior.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractPartialMessage extends GeneratedMessageBase {}
