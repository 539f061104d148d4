/*
 * Orders objects by the index orderProvider gives them, lowest first. Ties are broken by class
 * name, so equally indexed objects of different classes still sort in a fixed order.
 */
package com.belrorix.camerakit.internal;

import java.util.Comparator;

public final class TypeOrderComparator implements Comparator {
   public final Indexed orderProvider;

   public TypeOrderComparator(Indexed orderProvider) {
      this.orderProvider = orderProvider;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Example: indices 2 and 5 give -3, so first sorts ahead of second.
      int difference = this.orderProvider.indexOf(first) - this.orderProvider.indexOf(second);
      int result;
      if (difference != 0) {
         result = difference;
      } else {
         // Same order: fall back to the class name for a stable ordering
         result = first.getClass().getName().compareTo(second.getClass().getName());
      }

      return result;
   }
}
