package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable at a time: update disposes the one it replaces, replace does not, and once
 * the slot is disposed every disposable put in is disposed at once.
 */
public final class DisposableSlot extends AtomicReference implements Disposable {
    public DisposableSlot() {
    }

    public DisposableSlot(Disposable initial) {
        lazySet(initial);
    }

    public boolean update(Disposable next) {
        return DisposableHelper.set(this, next);
    }

    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
