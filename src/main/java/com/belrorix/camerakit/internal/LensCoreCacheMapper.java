/*
 * Maps a LensCore to a session component while publishing a holder that pairs the core with its
 * binding into the owner's shared state reference. A holder already keyed to the same core is
 * reused. Otherwise a new binding is created from the core's context and the owner's source and
 * scheduler.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class LensCoreCacheMapper implements Mapper {
    public final LensLifecycleController owner;

    public LensCoreCacheMapper(LensLifecycleController owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        LensCore lensCore = (LensCore) o;
        Preconditions2.checkNotNull(lensCore, "lensCore");
        LensLifecycleController owner = this.owner;
        AtomicReference stateRef = owner.stateRef;
        while (true) {
            Object previous = stateRef.get();
            LayerFilterHolder current = (LayerFilterHolder) previous;
            // A new holder is built when the state is empty or keyed to a different core. On a
            // retry it is rebuilt from the fresh read.
            if (current == LensCoreStates.EMPTY || !Preconditions2.equal(current.key, lensCore)) {
                current = new LayerFilterHolder(
                        lensCore,
                        new LensCoreBinding(
                                lensCore.context(),
                                owner.lensCoreSource,
                                owner.lifecycleScheduler
                        )
                );
            }
            // Retry the swap only while the reference still holds the value read above
            boolean updated;
            while (true) {
                if (stateRef.compareAndSet(previous, current)) {
                    updated = true;
                    break;
                }
                if (stateRef.get() != previous) {
                    updated = false;
                    break;
                }
            }
            // The holder is emitted and the component returned only after a successful swap; a
            // lost race restarts from a new read of the state.
            if (updated) {
                owner.wallClockSubject.onNext(current);
                return new DelegatingSessionComponent(lensCore, current);
            }
        }
    }
}
