/*
 * Stand-in for the lens engine's core SDK (the remote assets listener interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.listener;

import com.dalmenix.sdk.domain.RemoteAssetType;

public interface RemoteAssetsListener {
    String requestEncryptAndUploadAsset(String path, String effectId, String assetBatchId, byte[] encryptionKey,
                                        byte[] encryptionIv, boolean encrypted, RemoteAssetType assetType);

    void requestRemoteAsset(String assetId, RemoteAssetType type, String avatarId, String effectId, String assetUrl,
                            byte[] encryptionKey, byte[] encryptionIv, String checksum);

    String requestUploadAsset(String path, String effectId, String assetBatchId, boolean encrypted);
}
