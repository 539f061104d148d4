/*
 * Immutable set of exactly one element, with its hash code computed on first use and cached.
 */
package com.belrorix.camerakit.internal;

public final class SingletonSet extends ImmutableSet2 {
  public final transient Object element;
  /**
   * 0 means not yet computed; an element whose own hash is 0 is rehashed on every call.
   */
  public transient int hashCode;

  public SingletonSet(Object element) {
    element.getClass();
    this.element = element;
  }

  /**
   * Takes a precomputed hash code and skips the null check of the other constructor.
   */
  public SingletonSet(int hashCode, Object element) {
    this.element = element;
    this.hashCode = hashCode;
  }

  @Override
  public final ImmutableIterator iterator() {
    return new SingletonIterator(element);
  }

  @Override
  public final boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public final boolean hasFixedSize() {
    return false;
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final int copyInto(int index, Object[] dst) {
    // Writes the element at index and returns index + 1, the next free slot; index 3 gives 4.
    dst[index] = element;
    return index + 1;
  }

  @Override
  public final int hashCode() {
    int code = hashCode;
    if (code == 0) {
      code = element.hashCode();
      hashCode = code;
    }
    return code;
  }

  @Override
  public final boolean isPartialView() {
    return hashCode != 0;
  }

  @Override
  public final String toString() {
    return "[" + element.toString() + "]";
  }

  @Override
  public final ImmutableList createAsList() {
    return ImmutableList.of(element);
  }
}
