/*
 * Handles a failed asset upload: it logs the asset name under the DefaultRemoteAssetsProcessor
 * tag, then builds a record holding no bytes and queues it on the uploader's store. The store
 * creates the pending write first, and only that write is enqueued.
 */
package com.belrorix.camerakit.internal;

public final class AssetUploadFailureHandler implements Consumer3 {
    public final String assetName;
    public final RemoteUploader remoteUploader;

    public AssetUploadFailureHandler(String assetName, RemoteUploader remoteUploader) {
        this.assetName = assetName;
        this.remoteUploader = remoteUploader;
    }

    @Override
    public final void accept(Object obj) {
        // The result is only cast and checked, never read, so every failure for this asset is
        // handled the same way.
        Preconditions2.checkNotNull((UploadResult) obj, "result");
        String assetName = this.assetName;
        SharedState.lock.log("DefaultRemoteAssetsProcessor", "Failed to upload asset ".concat(assetName), null);
        // Store an empty record for the asset that failed to upload.
        byte[] emptyData = new byte[0];
        AssetStore store = this.remoteUploader.store;
        AssetRecord record = new AssetRecord(assetName, "", emptyData);
        PendingWrite write = store.createWrite(record);
        store.writeQueue.enqueue(write);
    }
}
