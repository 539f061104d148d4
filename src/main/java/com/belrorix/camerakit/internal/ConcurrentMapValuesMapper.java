/*
 * Mapper that takes a ConcurrentHashMap and returns its values, through one shared stateless
 * instance.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapValuesMapper implements Mapper {
  public static final ConcurrentMapValuesMapper INSTANCE = new ConcurrentMapValuesMapper();

  @Override
  public final Object apply(Object input) {
    ConcurrentHashMap map = (ConcurrentHashMap) input;
    Preconditions2.checkParameter(map, "it");
    // Returns the map's live values view, so later changes to the map show through it.
    return map.values();
  }
}
