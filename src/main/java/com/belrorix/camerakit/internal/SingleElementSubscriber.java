/*
 * An Observer that passes one item downstream and disposes its upstream. If the source completes
 * without that item, it sends the default value instead, or a NoSuchElementException when there is
 * none. A done flag blocks every signal after the first terminal one, and later errors go to hs1.b
 * instead of downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber implements Observer, Disposable {
    public boolean done;
    public final Object defaultValue;
    public final oa_2 downstream;
    public long remaining;
    public Disposable upstream;

    @Override
    public final void a(Object obj) {
        if (!this.done) {
            long j = this.remaining;
            // The constructor never sets remaining, so it starts at 0 and the first item is the
            // one emitted; a value of -2 would let two items pass first.
            if (j == 0) {
                this.done = true;
                // Upstream is disposed before the item is delivered downstream.
                this.upstream.c();
                this.downstream.b(obj);
                return;
            }
            this.remaining = j + 1;
        }
    }

    @Override
    public final void a(Throwable th) {
        if (this.done) {
            hs1.b(th);
            return;
        }
        this.done = true;
        this.downstream.a(th);
    }

    @Override
    public final void a() {
        if (!this.done) {
            this.done = true;
            Object obj = this.defaultValue;
            oa_2 observer = this.downstream;
            if (obj != null) {
                observer.b(obj);
            } else {
                observer.a(new NoSuchElementException());
            }
        }
    }

    public SingleElementSubscriber(oa_2 observer, Object obj) {
        this.downstream = observer;
        this.defaultValue = obj;
    }

    @Override
    public final void b(Disposable disposable) {
        // Upstream is stored and this object is passed downstream only if the validation accepts
        // the new disposable.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.b(this);
        }
    }

    @Override
    public final void c() {
        // Requires b to have run first, because upstream stays null until then.
        this.upstream.c();
    }

    @Override
    public final boolean o() {
        return this.upstream.o();
    }
}
