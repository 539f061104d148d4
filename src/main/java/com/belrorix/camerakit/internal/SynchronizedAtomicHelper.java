/*
 * Lock-based form of the atomic helper: each compare-and-set holds the target object's monitor,
 * compares by reference and swaps only on a match, while putNext and putThread are plain field
 * writes.
 */
package com.belrorix.camerakit.internal;

public final class SynchronizedAtomicHelper extends AtomicHelper {
    @Override // com.belrorix.camerakit.internal.AtomicHelper
    public final boolean casValue(ThreadLocalUnsafe unsafe, Object expect, Object update) {
        synchronized (unsafe) {
            // Identity comparison, so an equal but distinct object fails the swap.
            if (unsafe.value != expect) {
                return false;
            }
            unsafe.value = update;
            return true;
        }
    }

    @Override // com.belrorix.camerakit.internal.AtomicHelper
    public final void putNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        waiterNode.next = waiterNode2;
    }

    @Override // com.belrorix.camerakit.internal.AtomicHelper
    public final void putThread(WaiterNode waiterNode, Thread thread) {
        waiterNode.thread = thread;
    }

    @Override // com.belrorix.camerakit.internal.AtomicHelper
    public final boolean casListeners(ThreadLocalUnsafe unsafe, LinkedNode linkedNode) {
        // Unlike the other compare-and-set methods, the new value is fixed: a successful call
        // always replaces the expected listeners with LinkedNode.EMPTY.
        LinkedNode linkedNode2 = LinkedNode.EMPTY;
        synchronized (unsafe) {
            if (unsafe.listeners != linkedNode) {
                return false;
            }
            unsafe.listeners = linkedNode2;
            return true;
        }
    }

    @Override // com.belrorix.camerakit.internal.AtomicHelper
    public final boolean casWaiters(ThreadLocalUnsafe unsafe, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (unsafe) {
            if (unsafe.waiters != waiterNode) {
                return false;
            }
            unsafe.waiters = waiterNode2;
            return true;
        }
    }
}
