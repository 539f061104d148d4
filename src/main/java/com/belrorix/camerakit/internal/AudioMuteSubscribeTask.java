/*
 * Single subscribe hook: unless the emitter's current Disposable is already disposed, it posts a
 * LoadCompletionAction to the LensCoreContext and binds the returned Disposable to the emitter.
 */
package com.belrorix.camerakit.internal;

public final class AudioMuteSubscribeTask implements SingleOnSubscribe {
  public final LensCoreContext delegate;
  public final Supplier factory;
  public final AudioMuteOperation callback;
  public final Function12 listener;
  public final Object input;

  /**
   * Argument order is binder, factory, callback, input, listener, so input comes before listener,
   * unlike the field order.
   */
  public AudioMuteSubscribeTask(
      LensCoreContext binder,
      Supplier factory,
      AudioMuteOperation callback,
      Object input,
      Function12 listener) {
    this.delegate = binder;
    this.factory = factory;
    this.input = input;
    this.listener = listener;
    this.callback = callback;
  }

  public final void subscribe(Emitter emitter) {
    if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
      Disposable disposable = this.delegate.post(new LoadCompletionAction(
          emitter, this.factory, callback, this.input, this.listener));
      // Binding the posted work's Disposable to the emitter lets disposing the subscriber reach
      // the posted work.
      DisposableHelper.set(emitter, disposable);
    }
  }
}
