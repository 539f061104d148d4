/*
 * Supplies the core session held by a component graph, failing through NullChecks.checkProvided
 * when the graph's own session provider yields none.
 */
package com.belrorix.camerakit.internal;

public final class CoreSessionProvider implements Provider3 {
   public final ComponentGraph source;

   @Override
   public final Object get() {
      // The cast assumes the graph is a DefaultComponentGraph; any other ComponentGraph fails here
      // with ClassCastException.
      CoreSession session = (CoreSession)((DefaultComponentGraph)this.source).coreSessionProvider.get();
      NullChecks.checkProvided(session);
      return session;
   }

   public CoreSessionProvider(ComponentGraph source) {
      this.source = source;
   }
}
