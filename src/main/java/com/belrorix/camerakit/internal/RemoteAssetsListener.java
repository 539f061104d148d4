/*
 * Accepts asset fetch and upload requests, with both upload methods returning a String, publishes
 * requests through requests(), and takes responses through responseConsumer().
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.domain.RemoteAssetType;

/** What DefaultRemoteAssetsProcessor have in common. */
public interface RemoteAssetsListener {
    String requestEncryptAndUploadAsset(String p0, String p1, String p2, byte[] p3, byte[] p4, boolean p5, RemoteAssetType p6);

    void requestRemoteAsset(String p0, RemoteAssetType p1, String p2, String p3, String p4, byte[] p5, byte[] p6, String p7);

    String requestUploadAsset(String p0, String p1, String p2, boolean p3);

    Observable requests();

    Consumer3 responseConsumer();
}
