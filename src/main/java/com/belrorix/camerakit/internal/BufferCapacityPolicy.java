/*
 * Computes a grown capacity for a buffer; subclasses must also supply copyWith to derive a new
 * policy from an element.
 */
package com.belrorix.camerakit.internal;

public abstract class BufferCapacityPolicy {
   public abstract BufferCapacityPolicy copyWith(Object element);

   public static int newCapacity(int oldCapacity, int minCapacity) {
      if (minCapacity >= 0) {
         // Grows by about half plus one, so 10 becomes 16.
         int capacity = oldCapacity + (oldCapacity >> 1) + 1;
         if (capacity < minCapacity) {
            // If half-growth is too small, jump to the power of two at or above the requirement;
            // for a requirement of 100, highestOneBit(99) is 64, doubled to 128.
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
         }

         // A negative value means the growth overflowed.
         return capacity < 0 ? Integer.MAX_VALUE : capacity;
      } else {
         // A negative minCapacity means the caller's size sum already overflowed.
         throw new AssertionError("cannot store more than MAX_VALUE elements");
      }
   }
}
