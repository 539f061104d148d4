/*
 * Compare-and-set helper for a reference field reached through Unsafe, given a base object and an
 * offset.
 */
package com.belrorix.camerakit.internal;

import sun.misc.Unsafe;

public final class UnsafeCas {

    public static boolean compareAndSetReference(
            Unsafe unsafe, Object heapBase, long heapOffset,
            Object expected, LinkedNode replacement) {

        // A failed swap is retried while the field still equals expected; as soon as another value
        // is seen, the method returns false.
        do {
            if (unsafe.compareAndSwapObject(heapBase, heapOffset, expected, replacement)) {
                return true;
            }

        } while (unsafe.getObject(heapBase, heapOffset) == expected);

        return false;
    }

}
