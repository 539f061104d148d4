/*
 * Completable-style source that runs its Runnable when subscribed, then signals completion, or the
 * thrown error, to the observer unless the handed-out disposable was disposed first.
 */
package com.belrorix.camerakit.internal;

public final class en4 extends xy0 {
    public final Runnable a;

    public en4(Runnable runnable) {
        this.a = runnable;
    }

    @Override
    public final void f(pj observer) {
        uk4 disposable = Disposable.empty();
        observer.b(disposable);
        if (!disposable.o()) {
            try {
                this.a.run();
            } catch (Throwable error) {
                a32.a(error);
                if (!disposable.o()) {
                    observer.a(error);
                    return;
                }
                // Once disposed, the error goes to hs1.b instead of the observer.
                hs1.b(error);
                return;
            }
            if (!disposable.o()) {
                observer.a();
            }
        }
    }
}
