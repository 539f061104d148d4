/*
 * Abstract ProcessorBase subclass whose subclasses must implement resolveType, returning a
 * TaskDescriptor.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTaskFactory extends ProcessorBase {
  public abstract TaskDescriptor resolveType();
}
