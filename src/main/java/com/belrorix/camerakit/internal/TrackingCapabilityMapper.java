/*
 * Maps a tracking request to the set of image-processor capabilities it needs: a single
 * SURFACE_TRACKING for a SurfaceTrackingRequest, and an empty set for an OtherTrackingRequest.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Collections;

public final class TrackingCapabilityMapper
  implements Mapper
{
  public static final TrackingCapabilityMapper INSTANCE = new TrackingCapabilityMapper();
  
  @Override
  public final Object apply(Object paramObject)
  {
    paramObject = (AbstractEmptyBase2)paramObject;
    Preconditions2.checkParameterNotNull(paramObject, "request");
    if ((paramObject instanceof SurfaceTrackingRequest))
    {
      paramObject = Collections.singleton(ImageProcessor.Input.Capability.SURFACE_TRACKING);
      Preconditions2.checkExpressionNotNull(paramObject, "singleton(element)");
      return paramObject;
    }
    if ((paramObject instanceof OtherTrackingRequest))
    {
      paramObject = java.util.Collections.emptySet();
      return paramObject;
    }
    // Any other request type fails with an IllegalStateException whose message includes the
    // request's string form.
    throw new IllegalStateException("Unexpected tracking request " + paramObject);
  }
}
