/*
 * Provider that, on each get, creates a new DisposableBag and registers on the source's
 * SessionFactory a disposable wrapping a ClearingRunnable over that bag. A null factory fails the
 * check before any bag is made.
 */
package com.belrorix.camerakit.internal;

public final class DisposeOnCloseProvider implements Provider3 {
    public final Provider3 source;

    public DisposeOnCloseProvider(Provider3 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        SessionFactory disposable = (SessionFactory) this.source.get();
        Preconditions2.checkNotNullParameter(disposable, "disposeOnClose");
        DisposableBag compositeDisposable = new DisposableBag();
        disposable.addDisposable(Disposable.wrap(new ClearingRunnable(compositeDisposable)));
        return compositeDisposable;
    }
}
