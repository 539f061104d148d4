/*
 * Presents an OrderedTreeMap's entries as a live set: size and clear go straight to the map, and
 * iteration is handed to EntryIterator. Contains and remove accept an entry only when the map has
 * its key and the stored value matches. A successful remove deletes the node from the map itself,
 * so the change shows in the map.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class OrderedTreeMapEntrySet extends AbstractSet {
   public final OrderedTreeMap map;

   public OrderedTreeMapEntrySet(OrderedTreeMap map) {
      this.map = map;
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object other) {
      if(other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         OrderedTreeMap map = this.map;
         Node node = map.findByObject(entry.getKey());
         if(node != null) {
            Object nodeValue = node.value;
            Object value = entry.getValue();
            // Values match when they are the same reference or equal. A null stored value matches
            // only a null entry value, so an entry (k, null) is found only if k maps to null.
            if(nodeValue != value && (nodeValue == null || !nodeValue.equals(value))) {
               node = null;
            }
         }

         if(node != null) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Iterator iterator() {
      return new EntryIterator(this);
   }

   @Override
   public final boolean remove(Object other) {
      if(!(other instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)other;
         OrderedTreeMap map = this.map;
         Node node = map.findByObject(entry.getKey());
         if(node != null) {
            Object nodeValue = node.value;
            Object value = entry.getValue();
            if(nodeValue != value && (nodeValue == null || !nodeValue.equals(value))) {
               node = null;
            }
         }

         if(node == null) {
            return false;
         } else {
            map.removeInternal(node, true);
            return true;
         }
      }
   }

   @Override
   public final int size() {
      return this.map.size;
   }
}
