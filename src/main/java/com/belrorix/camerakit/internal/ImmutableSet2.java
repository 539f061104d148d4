/*
 * Base for immutable hash sets, with static factories that remove duplicates and place elements in
 * a power-of-two, open-addressed table sized by chooseTableSize. copyOf either returns an existing
 * instance or copies the input into an array and hands it to create, which has special cases for
 * zero and one element. Equality compares size and membership against any Set, and the list view
 * is built lazily from toArray and then cached.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet2 extends ImmutableArrayCollection implements Set {

  public static final int INITIAL_VALUE = 0;

  /**
   * Filled lazily by createIterator; being transient, it is not serialized and is rebuilt on
   * demand.
   */
  public transient ImmutableList cachedAsList;


  public static ImmutableSet2 copyOf(Collection elements) {

    // An unsorted ImmutableSet2 whose hasFixedSize() is false is returned as is; any other
    // collection, including sorted ones, is copied.
    if (elements instanceof ImmutableSet2 && !(elements instanceof SortedSet)) {
      ImmutableSet2 set = (ImmutableSet2) elements;
      if (!set.hasFixedSize()) {
        return set;
      }
    }
    Object[] array = elements.toArray();
    return create(array.length, array);
  }

  /**
   * Uses the first size entries of elements and rewrites that array in place, so the caller must
   * pass an array it can give up.
   */
  public static ImmutableSet2 create(int size, Object... elements) {
    switch (size) {
      case 0:
        return RegularSet.EMPTY;
      case 1:
        Object onlyElement = elements[0];
        return new SingletonSet(onlyElement);
      default:
        int tableSize = chooseTableSize(size);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int hashCode = INITIAL_VALUE;
        int uniques = INITIAL_VALUE;
        // Each element is placed by linear probing from its smeared hash masked to the table.
        // Reaching an equal element ends the probe, so duplicates are dropped and unique elements
        // are packed to the front of elements in the order first seen.
        for (int i = INITIAL_VALUE; i < size; i++) {
          Object element = elements[i];
          if (element == null) {
            // A null anywhere fails the whole call and reports its index.
            throw new NullPointerException("at index " + i);
          }
          int elemHash = element.hashCode();
          int targetIndex = Hashing.smear(elemHash);
          while (true) {
            targetIndex &= mask;
            Object current = table[targetIndex];
            if (current == null) {
              elements[uniques] = element;
              table[targetIndex] = element;
              // Only unique elements add to hashCode, which matches the sum-of-element-hashes rule
              // of Set.hashCode.
              hashCode += elemHash;
              uniques++;
              break;
            } else if (current.equals(element)) {
              break;
            }
            targetIndex++;
          }
        }
        // Slots after the last unique element are cleared, so no stale duplicates stay in the
        // array.
        Arrays.fill(elements, uniques, size, null);
        // If every element turned out equal, a SingletonSet with the already computed hash is
        // returned.
        if (uniques == 1) {
          return new SingletonSet(hashCode, elements[0]);
        } else if (chooseTableSize(uniques) < tableSize / 2) {
          return create(uniques, elements);
        } else {
          int capacity = elements.length;
          // The element array is trimmed only when the unique elements fill less than three
          // quarters of it. With capacity 8 the threshold is 4 + 2 = 6, so 5 uniques are copied
          // and 6 or more reuse the array.
          Object[] trimmed =
              uniques < (capacity >> 1) + (capacity >> 2) ? Arrays.copyOf(elements, uniques) : elements;
          return new RegularSet(trimmed, hashCode, table, mask, uniques);
        }
    }
  }

  /**
   * Returns the smallest power of two whose 0.7 load still holds setSize, counting at least 2. For
   * 10 the start is 16, and 16 * 0.7 = 11.2 holds 10; for 12 the value 11.2 is too small, so the
   * size doubles to 32.
   */
  public static int chooseTableSize(int setSize) {
    int minSize = Math.max(setSize, 2);
    if (minSize < 751619276) {
      int tableSize = Integer.highestOneBit(minSize - 1) << 1;
      while (tableSize * 0.7 < minSize) {
        tableSize <<= 1;
      }
      return tableSize;
    }
    // Sizes past the first limit get the largest table, 2^30, and any set of 2^30 or more elements
    // is rejected.
    boolean inRange = minSize < 1073741824;
    if (!inRange) throw new IllegalArgumentException("collection too large");
    return 1073741824;
  }

  @Override
  public ImmutableList createIterator() {
    ImmutableList result = cachedAsList;
    if (result == null) {
      cachedAsList = result = createAsList();
    }
    return result;
  }

  @Override
  public final boolean equals(Object object) {
    // Two partial views whose hash codes differ are reported unequal right away, without checking
    // their elements.
    if (object == this) {
      return true;
    } else if (object instanceof ImmutableSet2
        && isPartialView()
        && ((ImmutableSet2) object).isPartialView()
        && hashCode() != object.hashCode()) {
      return false;
    }
    if (this == object) {
      return true;
    }
    // Any Set of the same size whose elements are all contained here counts as equal; a
    // NullPointerException or ClassCastException from containsAll means unequal.
    if (object instanceof Set) {
      Set set = (Set) object;
      try {
        return this.size() == set.size() && containsAll(set);
      } catch (NullPointerException | ClassCastException e) {
        return false;
      }
    }
    return false;
  }

  @Override
  public abstract ImmutableIterator iterator();

  @Override
  public int hashCode() {
    return Sets.hashCodeImpl(this);
  }

  public ImmutableList createAsList() {
    Object[] array = toArray();
    return ImmutableList.create(array.length, array);
  }

  /**
   * Only RegularSet instances count as partial views, and this gates the hash shortcut in equals.
   */
  public boolean isPartialView() {
    return this instanceof RegularSet;
  }
}
