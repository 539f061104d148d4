/*
 * AtomicHelper implementation that writes fields and does compare-and-swap on ThreadLocalUnsafe
 * and WaiterNode fields through sun.misc.Unsafe. It uses field offsets resolved once in the static
 * initializer, so each method is a raw memory operation keyed by one of those offsets, and each
 * offset must come from the field it is used with.
 */
package com.belrorix.camerakit.internal;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAccess extends AtomicHelper {

    public static final Unsafe unsafe;
    public static final long headOffset;
    public static final long nextOffset;
    public static final long stateOffset;
    public static final long tailOffset;
    public static final long threadOffset;

    static {
        Unsafe unsafe2;
        try {
            // getUnsafe throws SecurityException for callers outside the boot class path. In that
            // case the fallback fetches the instance through a privileged action, and failure
            // there aborts class initialization.
            unsafe2 = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                unsafe2 = (Unsafe) AccessController.doPrivileged(new UnsafeLookup());
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            // Offsets are looked up by declared field name, so a renamed field fails class
            // initialization.
            stateOffset = unsafe2.objectFieldOffset(ThreadLocalUnsafe.class.getDeclaredField("c"));
            headOffset = unsafe2.objectFieldOffset(ThreadLocalUnsafe.class.getDeclaredField("b"));
            tailOffset = unsafe2.objectFieldOffset(ThreadLocalUnsafe.class.getDeclaredField("a"));
            threadOffset = unsafe2.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
            nextOffset = unsafe2.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
            // unsafe is assigned only after every offset has resolved.
            unsafe = unsafe2;
        } catch (Exception e2) {
            ThrowableHelper.propagateIfUnchecked(e2);
            throw new RuntimeException(e2);
        }
    }

    @Override
    public final void setNext(WaiterNode waiter, WaiterNode next) {
        unsafe.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void setThread(WaiterNode waiter, Thread thread) {
        unsafe.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean casWaiters(ThreadLocalUnsafe future, WaiterNode expect, WaiterNode update) {
        // This swaps the ThreadLocalUnsafe field declared as "c", not a waiter-specific field.
        return unsafe.compareAndSwapObject(future, stateOffset, expect, update);
    }

    @Override
    public final boolean casListeners(ThreadLocalUnsafe future, LinkedNode expect) {
        LinkedNode empty = LinkedNode.EMPTY;
        // casListeners can only ever swap the head field to LinkedNode.EMPTY, and it goes through
        // UnsafeCompat rather than calling unsafe directly.
        return UnsafeCompat.compareAndSwap(unsafe, future, headOffset, expect, empty);
    }

    @Override
    public final boolean casTail(ThreadLocalUnsafe future, Object expect, Object update) {
        // This swaps the ThreadLocalUnsafe field declared as "a".
        return unsafe.compareAndSwapObject(future, tailOffset, expect, update);
    }
}
