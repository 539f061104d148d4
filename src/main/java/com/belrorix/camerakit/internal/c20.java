/*
 * Serializable wrapper around a non-null Comparator that passes compare and toString straight to
 * it. Two wrappers are equal when their comparators are equal, and hashCode is the comparator's
 * hashCode, so equals and hashCode agree.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.util.Comparator;

public final class c20 extends mf2 implements Serializable {

  public final Comparator a;

  public c20(Comparator comparator) {
    // A null comparator throws NullPointerException here, at construction, not at the first
    // comparison.
    comparator.getClass();
    this.a = comparator;
  }

  @Override
  public final int compare(Object first, Object second) {
    return a.compare(first, second);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof c20) {
        c20 wrapper = (c20) object;
        return this.a.equals(wrapper.a);
      } else {
        return false;
      }
    }
  }

  @Override
  public final int hashCode() {
    return this.a.hashCode();
  }

  @Override
  public final String toString() {
    return a.toString();
  }
}
