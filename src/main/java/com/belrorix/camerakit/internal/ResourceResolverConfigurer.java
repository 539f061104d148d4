/*
 * Observable source that emits its stored AssetSource to each subscriber after binding that asset
 * source to the subscriber's emitter through Disposables.bind.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Type;

public final class ResourceResolverConfigurer implements ObservableOnSubscribe {
    public final AssetSource resourceResolver;

    public ResourceResolverConfigurer(AssetSource resourceResolver) {
        this.resourceResolver = resourceResolver;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter configure) {
        // Reading the field makes sure ResourceResolverConfig is initialized.
        Type type = ResourceResolverConfig.TYPE;
        AssetSource assetSource = this.resourceResolver;
        Preconditions2.checkNotNullParameter(assetSource, "$resourceResolver");
        // Binding comes before the emit, so the link already exists when the subscriber receives
        // the value.
        Disposables.bind(configure, assetSource);
        configure.emit(assetSource);
    }
}
