/*
 * SingletonBase subclass exposing one shared instance, built during class initialization.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSingleton extends SingletonBase {
  public static final DefaultSingleton INSTANCE;

  static {
    INSTANCE = new DefaultSingleton();
  }
}
