/*
 * Abstract base that adds nothing to GeneratedMessage; subclasses inherit its behaviour unchanged.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractGeneratedMessage3 extends GeneratedMessage {}
