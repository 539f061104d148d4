/*
 * Wraps an ImmutableEntryMap and compares wrappers by their entry sets; EMPTY wraps the empty map.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class MapWrapper implements MarkerInterface {
  public static final MapWrapper EMPTY = new MapWrapper(ImmutableEntryMap.EMPTY);
  public static final BundleDeserializer helper = new BundleDeserializer();

  public final ImmutableEntryMap map;

  public MapWrapper(ImmutableEntryMap map) {
    this.map = ImmutableEntryMap.copyOf(map);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && MapWrapper.class == object.getClass()) {
      MapWrapper other = (MapWrapper) object;
      Map otherMap = other.map;
      if (map == otherMap) {
        return true;
      }
      return otherMap instanceof Map && map.entrySet().equals(otherMap.entrySet());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same entry set that equals compares, so equal wrappers hash alike.
    return SetHashing.hashCodeOf(map.entrySet());
  }
}
