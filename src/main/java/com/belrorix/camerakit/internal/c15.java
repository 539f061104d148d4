package com.belrorix.camerakit.internal;

public final class c15 extends MessageBuilder {
  /**
   * Always passes la5.s() to the MessageBuilder constructor.
   */
  public c15() {
    super(la5.s());
  }
}
