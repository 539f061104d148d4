/*
 * Provider that reads q10 from the z provider on component a's d field, checks it with lr5.b, and
 * returns it.
 */
package com.belrorix.camerakit.internal;

public final class c21 implements Provider3 {
  public final dj a;

  public c21(dj component) {
    this.a = component;
  }

  @Override
  public final Object get() {
    q10 queue = (q10) ((b03) ((qf2) a).d).z.get();
    lr5.b(queue);
    return queue;
  }
}
