/*
 * Maps each assets manifest item to whatever the session config's handle returns for a new Lens.
 * That Lens is built from a ManifestLensSource wrapping the item and the lens-info holder,
 * together with TimedTick and false.
 */
package com.belrorix.camerakit.internal;

public final class LensFetchFunction implements Mapper {
    public final ConfigPair3 session;
    public final LensIdHolder transformer;

    public LensFetchFunction(ConfigPair3 config, LensIdHolder getLensInfo) {
        this.session = config;
        this.transformer = getLensInfo;
    }

    @Override
    public final Object apply(Object obj) {
        AssetsManifestItem assetsManifestItem = (AssetsManifestItem) obj;
        Preconditions2.checkNotNullParameter(assetsManifestItem, "");
        return this.session.config.handle(new Lens(new ManifestLensSource(assetsManifestItem, this.transformer), TimedTick.INSTANCE, false));
    }
}
