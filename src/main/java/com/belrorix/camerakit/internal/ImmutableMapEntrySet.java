/*
 * Presents a map's entries as an immutable set whose size is fixed at construction and whose
 * membership test asks the backing map instead of scanning the entries. Iteration and copying both
 * go through createIterator.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet2 {

   public final transient ImmutableMap2 map;
   public final transient Object[] entries;
   public final transient int size;

   public ImmutableMapEntrySet(ImmutableMap2 map, Object[] entries, int size) {
      this.map = map;
      this.entries = entries;
      this.size = size;
   }

   @Override
   public final int copyInto(int offset, Object[] dst) {
      return this.createIterator().copyInto(offset, dst);
   }

   @Override
   public final boolean contains(Object value) {
      if (!(value instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)value;
         Object entryKey = entry.getKey();
         Object entryValue = entry.getValue();
         boolean found;
         // A null value never matches, so an entry is found only when its value equals what the
         // map returns for its key.
         if (entryValue != null && entryValue.equals(this.map.get(entryKey))) {
            found = true;
         } else {
            found = false;
         }

         return found;
      }
   }

   @Override
   public final boolean isPartialView() {
      // Always reports itself as a view over another collection's data.
      return true;
   }

   @Override
   public final ImmutableList createAsList() {
      return new EntrySetAsList(this);
   }

   @Override
   public final UnmodifiableIterator iterator() {
      return this.createIterator().listIterator(0);
   }

   @Override
   public final int size() {
      return this.size;
   }
}
