/*
 * Emission source that reads the current touch gesture callbacks from a shared atomic reference at
 * subscribe time. It emits their view as a single success, or completes without a value when
 * either the callbacks or their view is null.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

public final class TouchOptionsEmitter implements ObservableOnSubscribe {
  public final AtomicReference externalOptions;

  public TouchOptionsEmitter(AtomicReference atomicReference) {
    this.externalOptions = atomicReference;
  }

  @Override
  public final void subscribe(ObservableCreateEmitter emitter) {
    AtomicReference externalOptions = this.externalOptions;
    Preconditions2.checkNotNullParameter(externalOptions, "$externalOptions");
    // The reference is read once per subscription, so a later change affects only later
    // subscribers.
    TouchGestureCallbacks options = (TouchGestureCallbacks) externalOptions.get();
    View view;
    UnitValue result;
    if (options != null && (view = options.view) != null) {
      emitter.onSuccess(view);
      result = UnitValue.INSTANCE;
    } else {
      result = null;
    }
    // No view available: complete without a value
    if (result == null) {
      emitter.onComplete();
    }
  }
}
