/*
 * For each subscriber, reads a seed from d.a and subscribes a y82 to the source with that
 * subscriber, reducer c and the seed. A null seed, or any failure while reading it, skips the
 * source: the subscriber gets wv1.INSTANCE and then the error.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class bz5 extends wm4 {
  public final js4 c;
  public final l60 d;

  public bz5(fk source, l60 seedSupplier, js4 reducer) {
    super(source);
    this.c = reducer;
    this.d = seedSupplier;
  }

  @Override
  public final void n(r11 subscriber) {
    Object seed;
    try {
      seed = d.a;
      Objects.requireNonNull(seed, "The seed supplied is null");
    } catch (Throwable e) {
      a32.a(e);
      subscriber.g(wv1.INSTANCE);
      subscriber.a(e);
      return;
    }

    y82 observer = new y82(subscriber, c, seed, fk.a);
    b.k(observer);
  }
}
