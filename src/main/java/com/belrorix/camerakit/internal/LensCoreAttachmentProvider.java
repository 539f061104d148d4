/*
 * Supplier that, on every get, builds a new DelayedDisposableFactory linking the persistence
 * repository and sink to lens core dependencies. Those dependencies pair a fixed dotted path with
 * the session that the provider holds at the time of the call.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreAttachmentProvider extends LambdaBase implements Supplier {
   public final SessionBridge provider;
   public final MarkerInterface3 repository;
   public final Observable sink;

   public LensCoreAttachmentProvider(SessionBridge provider, MarkerInterface3 repository, Observable sink) {
      super(0);
      this.provider = provider;
      this.repository = repository;
      this.sink = sink;
   }

   @Override
   public final Object get() {
      DottedPath path = new DottedPath("AttachPersistenceRepositoryToLensCore");
      LensesDependencies dependencies = new LensesDependencies(path, this.provider.session);
      return new DelayedDisposableFactory(this.repository, this.sink, dependencies);
   }
}
