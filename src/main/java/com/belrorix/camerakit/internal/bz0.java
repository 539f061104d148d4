/*
 * Passes every value, error and completion signal through to the downstream observer a unchanged.
 * Once it accepts an upstream Disposable, it hands itself downstream, so dispose calls and
 * disposed checks reach that upstream through c() and o().
 */
package com.belrorix.camerakit.internal;

public final class bz0 implements Observer, Disposable {
  public Disposable b;
  public final Observer a;

  public bz0(Observer downstream) {
    this.a = downstream;
  }

  @Override
  public final void a(Object value) {
    a.a(value);
  }

  @Override
  public final void a(Throwable e) {
    a.a(e);
  }

  @Override
  public final void a() {
    a.a();
  }

  @Override
  public final void b(Disposable upstream) {
    if (DisposableHelper.validate(this.b, upstream)) {
      this.b = upstream;
      a.b(this);
    }
  }

  @Override
  public final void c() {
    b.c();
  }

  @Override
  public final boolean o() {
    return b.o();
  }
}
