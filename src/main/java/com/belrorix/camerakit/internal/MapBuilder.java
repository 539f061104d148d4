/*
 * Collects key-value pairs into one flat array, with keys in even slots and values in odd slots.
 * build then creates an immutable hashed map from it. put only appends; build places key indices
 * in an open-addressing table and rejects duplicate keys.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class MapBuilder {
  public Object[] keysAndValues;
  public int size;

  public MapBuilder(int expectedSize) {
    // Two slots per entry, so an expectedSize of 3 gives 6 slots.
    this.keysAndValues = new Object[expectedSize * 2];
    this.size = 0;
  }

  public final void put(Object key, Object value) {
    // Slots needed after adding this entry. With size 3 that is 8, so a 6-slot array grows via
    // BufferCapacityPolicy.
    int i = (this.size + 1) * 2;
    Object[] arrayOfObject = this.keysAndValues;
    if (i > arrayOfObject.length)
      this.keysAndValues = Arrays.copyOf(arrayOfObject, BufferCapacityPolicy.newCapacity(arrayOfObject.length, i));
    // Null keys or values are rejected before anything is written, so size stays unchanged when
    // this check fails.
    EntryChecks.checkEntryNotNull(key, value);
    arrayOfObject = this.keysAndValues;
    i = this.size;
    arrayOfObject[i * 2] = key;
    arrayOfObject[i * 2 + 1] = value;
    this.size = i + 1;
  }

  public final HashedImmutableMap build() {
    int size = this.size;
    Object[] entries = this.keysAndValues;
    // An empty builder returns the shared EMPTY map.
    if (size == 0) {
      return HashedImmutableMap.EMPTY;
    }
    // A single entry needs no hash table, so null is passed in its place.
    if (size == 1) {
      EntryChecks.checkEntryNotNull(entries[0], entries[1]);
      return new HashedImmutableMap(null, entries, 1);
    }
    // Checks size against the entry capacity, which is half the array length.
    Checks.checkPositionIndex(size, entries.length >> 1);
    int tableSize = ImmutableSet2.chooseTableSize(size);
    int[] table = null;
    if (size == 1) {
      EntryChecks.checkEntryNotNull(entries[0], entries[1]);
    } else {
      // Masking keeps each probe inside the table, provided tableSize is a power of two.
      int mask = tableSize - 1;
      table = new int[tableSize];
      Arrays.fill(table, -1);
      int entry = 0;
      while (entry < size) {
        int keyIndex = entry * 2;
        Object key = entries[keyIndex];
        Object value = entries[keyIndex + 1];
        EntryChecks.checkEntryNotNull(key, value);
        int bucket = HashSmearing.smear(key.hashCode());
        // Open addressing with linear probing; the table stores the key's index in the entries array.
        while (true) {
          bucket &= mask;
          int existing = table[bucket];
          if (existing == -1) {
            table[bucket] = keyIndex;
            entry++;
            break;
          }
          // entries[existing ^ 1] is the matching value, since existing is always an even key
          // index.
          if (entries[existing].equals(key)) {
            throw new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value
                    + " and " + entries[existing] + "=" + entries[existing ^ 1]);
          }
          // Moves to the next bucket; the mask at the top of the loop wraps it back to 0 past the
          // end.
          bucket++;
        }
      }
    }
    return new HashedImmutableMap(table, entries, size);
  }
}
