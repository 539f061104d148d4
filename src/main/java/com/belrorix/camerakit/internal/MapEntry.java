/*
 * Map entry owned by a SortedEntryMap and ordered by its Comparable key. Its equals and hashCode
 * follow the Map.Entry contract, so it compares with any entry implementation. The value is
 * mutable, but setValue first calls the owner's checkMutable.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable {
   public final SortedEntryMap owner;
   public final Comparable key;
   public Object value;

   /**
    * Copies any Map.Entry; its key must be Comparable, or the cast throws ClassCastException.
    */
   public MapEntry(SortedEntryMap owner, Map.Entry entry) {
      this.owner = owner;
      this.key = (Comparable)entry.getKey();
      this.value = entry.getValue();
   }

   public MapEntry(SortedEntryMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      MapEntry entry = (MapEntry)other;
      // Orders entries by key alone, so the argument must be a MapEntry and this key must be
      // non-null.
      return this.key.compareTo(entry.key);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return result;
      } else if(!(other instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)other;
         // Keys and then values are compared with null-safe equality, so two entries whose key and
         // value are both null are equal.
         if(this.key == null) {
            if(entry.getKey() != null) {
               return false;
            }
         } else if(!this.key.equals(entry.getKey())) {
            return false;
         }

         if(this.value == null) {
            if(entry.getValue() != null) {
               return false;
            }
         } else if(!this.value.equals(entry.getValue())) {
            return false;
         }

         return result;
      }
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int valueHash = 0;
      int keyHash;
      if(this.key == null) {
         keyHash = 0;
      } else {
         keyHash = this.key.hashCode();
      }

      if(this.value != null) {
         valueHash = this.value.hashCode();
      }

      // XOR of the key and value hashes with null counted as 0, as Map.Entry requires; a key and
      // value with equal hashes give 0.
      return valueHash ^ keyHash;
   }

   @Override
   public final Object setValue(Object newValue) {
      // The owner check runs before the write, so if it throws the old value stays in place.
      this.owner.checkMutable();
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
