/*
 * Coordinator for zipping a fixed number of inner observers. The AtomicInteger value starts at the
 * observer count and doubles as the disposed state: c() drops it to 0 and disposes every child,
 * and o() reports disposal once it is 0 or less.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class ZipCoordinator2 extends AtomicInteger implements Disposable {

    public final EmitterCallbacks parent;

    public final FirstPresentSelector scheduler;

    public Object[] results;

    public ZipCoordinator2(EmitterCallbacks parent, int subscribers) {
        // With 3 subscribers the count starts at 3, so o() stays false until c() runs.
        super(subscribers);
        scheduler = FirstPresentSelector.INSTANCE;
        this.parent = parent;
        ZipInnerObserver2[] observers = new ZipInnerObserver2[subscribers];
        for (int i = 0; i < subscribers; i++) {
            observers[i] = new ZipInnerObserver2(this, i);
        }
        children = observers;
        // results has one slot per inner observer, indexed like children.
        results = new Object[subscribers];
    }

    public final ZipInnerObserver2[] children;

    // Disposes every inner observer except the one at the given index.
    public final void cancelChildrenFrom(int start) {
        ZipInnerObserver2[] s = children;
        int n = s.length;

        for (int i = 0; i < start; i++) {
            ZipInnerObserver2 p = s[i];
            DisposableHelper.dispose(p);
        }
        for (int i = start + 1; i < n; i++) {
            ZipInnerObserver2 p = s[i];
            DisposableHelper.dispose(p);
        }
    }

    @Override
    public final void c() {
        // getAndSet(0) lets only the first c() call dispose the children; later calls see 0 and do
        // nothing.
        if (getAndSet(0) > 0) {
            for (ZipInnerObserver2 p : children) {
                DisposableHelper.dispose(p);
            }
            // results is cleared once disposal happens, so it is null afterwards.
            results = null;
        }
    }

    @Override
    public final boolean o() {
        return get() <= 0;
    }
}
