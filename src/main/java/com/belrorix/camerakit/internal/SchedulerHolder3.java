/*
 * Holds DEFAULT, a shared PolicyHolder wrapping DefaultPolicy.INSTANCE, created when the class
 * loads.
 */
package com.belrorix.camerakit.internal;

public abstract class SchedulerHolder3 {

  public static final PolicyHolder DEFAULT =
      new PolicyHolder(DefaultPolicy.INSTANCE);

  static {
    new PolicyHolder(ThreadPolicy.INSTANCE);
  }
}
