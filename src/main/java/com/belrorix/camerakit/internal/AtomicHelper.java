package com.belrorix.camerakit.internal;

/** The common base of SynchronizedAtomicHelper, UnsafeAccess; each kind gives the members below. */
public abstract class AtomicHelper {
    public abstract boolean casListeners(ThreadLocalUnsafe p0, LinkedNode p1);

    public abstract boolean casTail(ThreadLocalUnsafe p0, Object p1, Object p2);

    public abstract boolean casValue(ThreadLocalUnsafe p0, Object p1, Object p2);

    public abstract boolean casWaiters(ThreadLocalUnsafe p0, WaiterNode p1, WaiterNode p2);

    public abstract void putNext(WaiterNode p0, WaiterNode p1);

    public abstract void putThread(WaiterNode p0, Thread p1);

    public abstract void setNext(WaiterNode p0, WaiterNode p1);

    public abstract void setThread(WaiterNode p0, Thread p1);
}
