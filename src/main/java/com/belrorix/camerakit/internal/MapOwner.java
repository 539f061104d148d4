package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.util.List;
import java.util.NavigableMap;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Base class backed by a {@link TreeMap}.
 */
public abstract class MapOwner extends CachedValueBase implements Serializable {

  public transient int size;

  public final transient TreeMap map;

  /**
   * Creates a new instance that uses the provided map.
   *
   * @param map the backing map
   * @throws IllegalArgumentException if {@code map} is not empty
   */
  public MapOwner(TreeMap map) {
    // The backing map must start empty. Otherwise this throws IllegalArgumentException with no
    // message.
    if (!map.isEmpty()) {
      throw new IllegalArgumentException();
    }
    this.map = map;
  }

  /**
   * Creates a new value list.
   */
  public abstract List createValueList();

  public final SortedSubmapView createView() {
    // map is a TreeMap, which implements NavigableMap, so the first test decides the view type.
    TreeMap map1 = this.map;
    if (map1 instanceof NavigableMap) {
      return new NavigableMapWrapper(this, map1);
    } else if (map1 instanceof SortedMap) {
      return new SortedMapWrapper(this, map1);
    } else {
      return new SortedSubmapView(this, map1);
    }
  }


}
