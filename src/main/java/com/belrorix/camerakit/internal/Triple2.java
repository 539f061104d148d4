/*
 * Serializable value holding three objects. It gives them null-safe equality, a hash built from
 * all three, and a "(a, b, c)" string form.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class Triple2 implements Serializable {

  public final Object first;
  public final Object second;
  public final Object third;

  public Triple2(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof Triple2)) {
      return false;
    } else {
      Triple2 triple = (Triple2) object;
      // Fields are compared in order, and the first mismatch returns false without checking the
      // rest.
      if (!Preconditions2.areEqual(this.first, triple.first)) {
        return false;
      } else {
        if (!Preconditions2.areEqual(this.second, triple.second)) {
          return false;
        }
        if (!Preconditions2.areEqual(this.third, triple.third)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    Object first = this.first;
    // The hash is ((h1*31)+h2)*31+h3, where null counts as 0. For example, hashes 1, 2 and 3 give
    // (31+2)*31+3 = 1026.
    int result = (first != null ? first.hashCode() : 0) * 31;
    Object second = this.second;
    result = (result + (second != null ? second.hashCode() : 0)) * 31;
    Object third = this.third;
    return result + (third != null ? third.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // Uses string concatenation, so nulls print as "null": first "a", second null and third 3 give
    // "(a, null, 3)".
    return "(" + this.first + ", " + this.second + ", " + this.third + ")";
  }
}
