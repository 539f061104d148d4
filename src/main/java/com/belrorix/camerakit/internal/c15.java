package com.belrorix.camerakit.internal;

public final class c15 extends fq4 {
  /**
   * Always passes la5.s() to the fq4 constructor.
   */
  public c15() {
    super(la5.s());
  }
}
