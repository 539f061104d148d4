/*
 * Single-argument callback that asks the core manager wrapper to provide a remote asset, then
 * reports the outcome to the session. It passes the asset id, the mapped lens id, and a name taken
 * from the content URI when that URI is a NamedAction, using empty text for any missing value.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class RemoteAssetLoader extends LambdaBase implements Function12 {

    public final RemoteAssetRequest request;
    public final AssetSession session;

    public RemoteAssetLoader(RemoteAssetRequest request, AssetSession session) {
        super(1);
        this.request = request;
        this.session = session;
    }

    @Override
    public final Object invoke(Object value) {
        LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper) value;
        Preconditions2.checkNotNull(wrapper, "$this$postAndAddToDispose");
        RemoteAssetRequest request = this.request;
        LensIdHolder lensId = request.lensId;
        ContentUriHolder contentUri = request.contentUri;
        NamedAction namedAction;
        if (contentUri instanceof NamedAction) {
            namedAction = (NamedAction) contentUri;
        } else {
            namedAction = null;
        }
        String emptyString = "";
        String name;
        if (namedAction == null || (name = namedAction.getName()) == null) {
            name = emptyString;
        }
        String assetId = request.asset.id;
        String mappedLensId = LensIdMapper.map(lensId);
        wrapper.provideRemoteAsset(assetId, mappedLensId != null ? mappedLensId : emptyString, name);
        // A non-empty name sends an AssetLoadRequest and an empty one an AssetLoadFailure; for
        // example, a content URI that is not a NamedAction always yields a failure.
        AssetLoadAction action = name.length() > 0 ? new AssetLoadRequest(request.asset, lensId) : new AssetLoadFailure(request.asset, lensId);
        session.actions.accept(action);
        return UnitValue.INSTANCE;
    }
}
