/*
 * Builds a CacheRequest each time get() is called from four injected sources. The lenses component
 * and the optional preset are read directly from their instance holders. The cache configuration
 * and the dispose-on-close registry are fetched from providers on every call. Each request is
 * registered with the registry before it is returned, so that closing the registry also closes
 * every request handed out.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.Set;

public final class CacheProvider implements Provider3 {
	public final Provider3 disposeOnCloseProvider;
	public final Provider3 cacheConfigProvider;
	public final InstanceFactory presetHolder;
	public final InstanceFactory lensesComponentHolder;

	/**
	 * Constructor parameter order differs from field order: the third argument fills
	 * cacheConfigProvider and the fourth fills disposeOnCloseProvider.
	 */
	public CacheProvider(final InstanceFactory lensesComponentHolder, final InstanceFactory presetInstanceFactory, final Provider3 cacheSourceTypeProvider, final Provider3 sessionFactoryProvider) {
		this.lensesComponentHolder = lensesComponentHolder;
		this.cacheConfigProvider = cacheSourceTypeProvider;
		this.disposeOnCloseProvider = sessionFactoryProvider;
		this.presetHolder = presetInstanceFactory;
	}

	@Override
	public final Object get() {
		final LensesComponentBase lensesComponent = (LensesComponentBase) this.lensesComponentHolder.instance;
		final CacheSettings.Configuration cacheConfiguration = (CacheSettings.Configuration) this.cacheConfigProvider.get();
		final CloseableRegistry disposeOnClose = (CloseableRegistry) this.disposeOnCloseProvider.get();
		// The preset is allowed to be null and is not checked; it only decides which presets are
		// cached.
		final Preset preset = (Preset) this.presetHolder.instance;
		Preconditions2.checkNotNull(lensesComponent, "lensesComponent");
		Preconditions2.checkNotNull(cacheConfiguration, "cacheConfiguration");
		Preconditions2.checkNotNull(disposeOnClose, "disposeOnClose");

		final CacheRequestDefaults defaults = CacheRequest.DEFAULTS;
		// With no preset the request caches an empty set; with a preset, a one-element set holding
		// it.
		Set presetsToCache = java.util.Collections.emptySet();
		Long sizeLimit = cacheConfiguration.getSizeLimit();
		if (preset != null) {
			presetsToCache = Collections.singleton(preset);

			Preconditions2.checkNotNullExpressionValue(presetsToCache, "singleton(element)");
		}
		final CacheRequest cacheRequest = new CacheRequest(lensesComponent, sizeLimit, presetsToCache);
		// Adds the request as a sink to the registry, so calling get() twice registers two
		// separate requests.
		disposeOnClose.add(StreamExtensionsKt.toSink(cacheRequest));
		return cacheRequest;
	}
}
