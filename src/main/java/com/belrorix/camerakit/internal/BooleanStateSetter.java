/*
 * Observer that writes each received Boolean into a LockedBooleanState while holding that state's
 * lock, then wakes every thread waiting on the state's condition.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.locks.ReentrantLock;

public final class BooleanStateSetter implements Observer2 {
    public final LockedBooleanState state;

    public BooleanStateSetter(LockedBooleanState state) {
        this.state = state;
    }

    @Override // com.belrorix.camerakit.internal.Observer2
    public final void accept(Object obj) {
        // The cast and unboxing throw if the value is null or is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        LockedBooleanState state = this.state;
        ReentrantLock reentrantLock = state.lock;
        reentrantLock.lock();
        try {
            state.value = Boolean.valueOf(booleanValue);
            // signalAll runs while the lock is held, so each waiter wakes, reacquires the lock and
            // then sees the new value.
            state.condition.signalAll();
        } finally {
            reentrantLock.unlock();
        }
    }
}
