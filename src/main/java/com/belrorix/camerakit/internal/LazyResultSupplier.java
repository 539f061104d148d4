package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.TrackingProvider;

/**
 * A {@code Supplier} that starts tracking on the owner for the request and wraps the result.
 */
public final class LazyResultSupplier extends LambdaBase implements Supplier {

  public final TrackingProvider owner;
  public final TrackingProvider.LocationTrackingSource request;

  public LazyResultSupplier(TrackingProvider owner, TrackingProvider.LocationTrackingSource request) {
    super(0);
    this.owner = owner;
    this.request = request;
  }

  /**
   * Tracking starts only when get is called, and again on every call.
   */
  @Override
  public Object get() {
    return Results.wrap(owner.startTracking(request));
  }

}
