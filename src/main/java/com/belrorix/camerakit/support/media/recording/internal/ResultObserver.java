/*
 * Watches one inner source for a ConcatMapCompletableObserver parent and reports how it ended.
 * Completion clears the parent's active flag and calls drain. An error is first offered to the
 * parent's error holder, and only an accepted error changes the parent.
 */
package com.belrorix.camerakit.support.media.recording.internal;

import app.recording.Disposable;
import app.recording.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultObserver extends AtomicReference
        implements Observer {
    public final ConcatMapCompletableObserver parent;

    public ResultObserver(ConcatMapCompletableObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onComplete() {
        ConcatMapCompletableObserver parent = this.parent;
        parent.active = false;
        parent.drain();
    }

    @Override
    public final void onError(Throwable e) {
        ConcatMapCompletableObserver parent = this.parent;
        // When tryAddThrowable rejects the error, the method returns without touching the parent.
        if (parent.errors.tryAddThrowable(e)) {
            // Outside ErrorMode.END the upstream is disposed at once; in END mode it is not
            // disposed here.
            if (parent.errorMode != ErrorMode.END) {
                parent.upstream.dispose();
            }
            parent.active = false;
            parent.drain();
        }
    }
}
