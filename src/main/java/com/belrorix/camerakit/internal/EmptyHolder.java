/*
 * Shared single instance of a WorkerBase subclass that adds no members.
 */
package com.belrorix.camerakit.internal;

public final class EmptyHolder extends WorkerBase {
  public static final EmptyHolder INSTANCE;

  static {
    INSTANCE = new EmptyHolder();
  }
}
