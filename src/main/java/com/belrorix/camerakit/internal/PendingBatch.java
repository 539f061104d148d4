/*
 * Pairs a MappingCollector request with the ArrayList of items held for it.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class PendingBatch {
  public final MappingCollector request;
  public final ArrayList items;

  public PendingBatch(MappingCollector request, ArrayList items) {
    this.request = request;
    this.items = items;
  }
}
