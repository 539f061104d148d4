/*
 * Insertion-ordered set of OkHttp routes; forget removes a route while holding the tracker's lock
 * and rejects null.
 */
package com.belrorix.camerakit.internal;

import okhttp3.Route;

import java.util.LinkedHashSet;

public final class FailedRouteTracker {
   public final LinkedHashSet failedRoutes = new LinkedHashSet();

   public final synchronized void forget(Route route) {
      Preconditions2.checkParameterNotNull(route, "route");
      this.failedRoutes.remove(route);
   }
}
