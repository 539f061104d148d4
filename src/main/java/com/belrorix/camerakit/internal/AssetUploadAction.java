/*
 * Deferred call that, once handed an LSCoreManagerWrapper, reports a remote asset upload to it
 * with the id, type and payload captured at construction.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.domain.RemoteAssetType;

public final class AssetUploadAction extends LambdaBase implements Callback {
    public final String assetId;
    public final RemoteAssetType assetType;
    public final byte[] payload;

    public AssetUploadAction(String assetId, RemoteAssetType assetType, byte[] payload) {
        super(1);
        this.assetId = assetId;
        this.assetType = assetType;
        this.payload = payload;
    }

    @Override // com.belrorix.camerakit.internal.Callback
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper lSCoreManagerWrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNull(lSCoreManagerWrapper, "$this$postAndAddToDispose");
        byte[] bArr = this.payload;
        // The payload array is passed on without being copied, so changes made to it before invoke
        // runs reach the wrapper; the leading false is the same on every call.
        lSCoreManagerWrapper.remoteAssetUploaded(false, this.assetId, this.assetType, bArr);
        return UnitValue.INSTANCE;
    }
}
