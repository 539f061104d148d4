/*
 * Abstract holder of two static MethodDescriptor slots; volatile makes each assignment visible to
 * other threads.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedInstances2 {

  public static volatile MethodDescriptor primaryInstance;
  public static volatile MethodDescriptor secondaryInstance;
}
