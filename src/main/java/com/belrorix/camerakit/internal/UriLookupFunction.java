/*
 * Returns the CameraLifecycleBase stored in the given map under a URI string, after rejecting a
 * null URI; Map.get yields null when no entry exists.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class UriLookupFunction extends LambdaBase implements Function12 {

  public final Map<String, CameraLifecycleBase> usersByUri;

  public UriLookupFunction(Map<String, CameraLifecycleBase> usersByUri) {
    super(1);
    this.usersByUri = usersByUri;
  }

  @Override
  public final Object invoke(Object o) {
    String uri = (String) o;
    Preconditions2.checkNotNull(uri, "uri");
    return usersByUri.get(uri);
  }
}
