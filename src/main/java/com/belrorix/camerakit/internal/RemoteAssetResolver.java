/*
 * Defers building the real AssetSource until the first resolve or resolveSecondary call, then
 * reuses it. Both methods go through the SafeLazy value produced by ResolverFactory, which
 * receives this resolver and so can reach its context.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class RemoteAssetResolver implements AssetSource {
    public final Context context;
    public final SafeLazy lazyResolver;

    public RemoteAssetResolver(Context context) {
        this.context = context;
        lazyResolver = new SafeLazy(new ResolverFactory(this));
    }

    private AssetSource resolver() {
        return (AssetSource) lazyResolver.getValue();
    }

    @Override
    public final AssetResult resolve(AssetRequest request) {
        return resolver().resolve(request);
    }

    @Override
    public final AssetResult resolveSecondary(AssetRequest request) {
        return resolver().resolveSecondary(request);
    }
}
