/*
 * Maps any input to a new VideoSnapshot of the source's uri and the stored scheduler; the input
 * value is ignored.
 */
package com.belrorix.camerakit.internal;

public final class SnapshotMapper implements Mapper {
  public final ResolvableKey source;
  public final Subscription2 scheduler;

  public SnapshotMapper(ResolvableKey source, Subscription2 scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  public Object apply(Object it) {
    return new VideoSnapshot(source.uri, scheduler);
  }
}
