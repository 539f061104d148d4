/*
 * Represents a path of segments that prints joined by dots, built either from one element or from
 * a list. Two paths are equal when they hold the same segments in the same order. The hash comes
 * from the dotted string, so equal paths hash alike.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DottedPath {
  public final List segments;

  public DottedPath(String element) {
    List singletonList = Collections.singletonList(element);
    segments = singletonList;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DottedPath)) {
      return false;
    } else {
      List thisSegments = segments;
      int segmentsSize = thisSegments.size();
      DottedPath otherDottedPath = (DottedPath) other;
      List otherSegments = otherDottedPath.segments;
      // Paths of different lengths differ at once, so the loop below only compares paired
      // positions.
      if (segmentsSize != otherSegments.size()) {
        return false;
      }
      int segmentsLength = thisSegments.size();
      for (int i = 0; i < segmentsLength; i++) {
        if (!Preconditions2.areEqual(thisSegments.get(i), otherSegments.get(i))) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Hashing the joined string means ["a.b"] and ["a","b"] share a hash even though equals treats
    // them as different.
    return toString().hashCode();
  }

  @Override
  public String toString() {
    return String.join(".", (List<String>) segments);
  }

  public DottedPath(ArrayList newSegments) {
    // The list is stored as given, without copying, so later changes to it change this path.
    this.segments = (List) newSegments;
  }
}
