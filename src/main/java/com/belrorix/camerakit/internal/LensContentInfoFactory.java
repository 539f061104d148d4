/*
 * Builds a CachedLensSourceFactory on each get call from a newly fetched lens repository, resource
 * resolver and session. The session is wrapped in LensesDependencies together with a DottedPath
 * label, so the factory's dependencies carry a path that names this component.
 */
package com.belrorix.camerakit.internal;

public final class LensContentInfoFactory implements Provider3 {
  public final LensContentRepositoryProvider lensInfoProvider;
  public final Factory sessionProvider;
  public final Provider3 resourceResolverProvider;

  public LensContentInfoFactory(
      LensContentRepositoryProvider lensInfoProvider,
      Factory sessionProvider,
      Provider3 resourceResolverProvider) {
    this.lensInfoProvider = lensInfoProvider;
    this.sessionProvider = sessionProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public Object get() {
    LensContentRepository lensInfo = (LensContentRepository) lensInfoProvider.get();
    SessionBridge session = (SessionBridge) sessionProvider.create();
    ResourceResolver resourceResolver = (ResourceResolver) resourceResolverProvider.get();
    return new CachedLensSourceFactory(
        resourceResolver,
        lensInfo,
        new LensesDependencies(new DottedPath("DefaultLensContentInfoProvider"), session.session));
  }
}
