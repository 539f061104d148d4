package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps only the Prioritized lenses whose id equals the selected ValidLensId value, in input
 * order; an empty result means no lens matched.
 */
public final class LensFilter2 implements Mapper {
  public final LensSelection lensId;

  public LensFilter2(LensSelection lensId) {
    this.lensId = lensId;
  }

  @Override
  public Object apply(Object lenses) {
    List res = new ArrayList();
    Iterator it = ((List) lenses).iterator();
    while (it.hasNext()) {
      Prioritized element = (Prioritized) it.next();
      // Requires lensId to be a ValidLensId whenever the list is non-empty, since it is cast on
      // each comparison.
      if (Preconditions2.areEqual(element.id, ((ValidLensId) lensId).value)) {
        res.add(element);
      }
    }
    return res;
  }
}
