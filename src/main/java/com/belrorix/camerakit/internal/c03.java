/*
 * Each a(emitter) call creates a ue4. If the emitter is not disposed, it installs a bq2 disposer
 * on the emitter and adds the ue4 to the owner's list a. It then emits the ue4, but only if the
 * emitter is still not disposed.
 */
package com.belrorix.camerakit.internal;

public final class c03 implements k30 {
  public final wr3 a;

  public c03(wr3 owner) {
    a = owner;
  }

  @Override
  public final void a(vz3 emitter) {
    ue4 statistics = new ue4();
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      wr3 target;
      DisposableHelper.set(emitter, Disposable.fromRunnable(new bq2(target = this.a, statistics)));
      target.a.add(statistics);
    }

    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      emitter.a(statistics);
    }
  }
}
