/*
 * Stateless function turning a lens's asset manifest into a MultiPayload of asset requests,
 * keeping items whose timing is PRELOAD or REQUIRED and whose type is ASSET, URL or
 * DEVICE_DEPENDENT_ASSET; other items are dropped and manifest order is kept.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class PreloadRequestMapper extends LambdaBase implements Function12 {
    public static final PreloadRequestMapper INSTANCE = new PreloadRequestMapper();

    public PreloadRequestMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Prioritized prioritized = (Prioritized) obj;
        Preconditions2.checkNotNullParameter(prioritized, "lens");
        // An empty asset list yields an empty MultiPayload rather than null.
        ArrayList arrayList = new ArrayList();
        for (AssetsManifestItem assetsManifestItem : (List<AssetsManifestItem>) prioritized.assets) {
            RequestTiming requestTiming = assetsManifestItem.requestTiming;
            AssetRequest assetRequest = null;
            // Both checks must pass: a REQUIRED item of another type, or an ASSET item with
            // another timing, leaves assetRequest null and is skipped.
            if (requestTiming == RequestTiming.PRELOAD || requestTiming == RequestTiming.REQUIRED) {
                if (assetsManifestItem.type == ResultMerger.ASSET || assetsManifestItem.type == ResultMerger.URL
                        || assetsManifestItem.type == ResultMerger.DEVICE_DEPENDENT_ASSET) {
                    // Requests are built with EmptyLensId.INSTANCE, not an id taken from the lens.
                    assetRequest = new AssetRequest(assetsManifestItem, EmptyLensId.INSTANCE);
                }
            }
            if (assetRequest != null) {
                arrayList.add(assetRequest);
            }
        }
        return new MultiPayload(arrayList);
    }
}
