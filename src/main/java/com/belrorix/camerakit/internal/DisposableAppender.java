/*
 * On subscription, sets a newly supplied Disposable on the emitter and then emits the fixed value,
 * unless the emitter is already disposed.
 */
package com.belrorix.camerakit.internal;

public final class DisposableAppender implements ObservableOnSubscribe {
    public final Supplier disposableProvider;
    public final Object value;

    public DisposableAppender(Supplier supplier, Object obj) {
        this.disposableProvider = supplier;
        this.value = obj;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        Supplier disposableProvider = this.disposableProvider;
        Preconditions2.checkNotNull(disposableProvider, "$disposableProvider");
        // Because this check comes first, the supplier is never called for an emitter that is
        // already disposed.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            Disposable disposable = (Disposable) disposableProvider.get();
            DisposableHelper.set(emitter, disposable);
            Object obj = this.value;
            // A null value leaves the emitter with only the disposable set and emits nothing.
            if (obj != null) {
                emitter.emit(obj);
            }
        }
    }
}
