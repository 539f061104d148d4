/*
 * Maps a lens list to a flowable over the source that keeps only the latest item under
 * backpressure and passes items through a PriorityFilter built from that list.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class LensesLatestMapper implements Mapper {
  public final Observable source;

  public LensesLatestMapper(Observable source) {
    this.source = source;
  }

  @Override
  public Object apply(Object lenses) {
    List lensList = (List) lenses;
    AbstractEmitterTask observable =
        source.toFlowable(BackpressureStrategy.LATEST);
    PriorityFilter filter = new PriorityFilter(lensList);
    return new MappingSubscriber(observable, filter);
  }
}
