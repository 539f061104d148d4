/*
 * Maps each RemoteAssetType to the RemoteAsset variant that fetches it, using the content URI
 * holder only for URL-based types.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.domain.RemoteAssetType;

public abstract class RemoteAssetTypeMapper {
    /**
     * A null type is rejected first. str reaches the result only for URL, and the default branch
     * throws UnhandledBranchException for any constant without a case.
     */
    public static final RemoteAsset toRemoteAsset(RemoteAssetType remoteAssetType, ContentUriHolder contentUriHolder, String str) {
        RemoteAsset remoteAsset;
        HttpsUri httpsUri = null;
        Preconditions2.checkNotNullParameter(remoteAssetType, "<this>");
        switch (remoteAssetType) {
            case DEVICE_DEPENDENT:
                return DeviceDependentStatic.INSTANCE;
            case USER_GENERATED:
                remoteAsset = UserGeneratedSource.INSTANCE;
                break;
            case STATIC:
                remoteAsset = StaticAssetSource.INSTANCE;
                break;
            case USER_GENERATED_V2:
                // USER_GENERATED_V2 and URL accept only an HttpsUri holder; any other holder,
                // including null, leaves httpsUri null and throws IllegalArgumentException.
                if (contentUriHolder instanceof HttpsUri) {
                    httpsUri = (HttpsUri) contentUriHolder;
                }
                if (httpsUri == null) {
                    throw new IllegalArgumentException("USER_GENERATED_V2 asset type has unsupported URL!");
                }
                remoteAsset = new ByUriRequest(httpsUri);
                break;
            case REMOTE_MEDIA_BY_URL:
                // Unlike URL, this case passes the holder on without checking its type, so null
                // also gets through.
                remoteAsset = new RemoteMediaAsset(contentUriHolder, null, true, 2);
                break;
            case URL:
                if (contentUriHolder instanceof HttpsUri) {
                    httpsUri = (HttpsUri) contentUriHolder;
                }
                if (httpsUri != null) {
                    return new RemoteMediaAsset(httpsUri, str, false, 4);
                }
                throw new IllegalArgumentException("URL asset type has unsupported URL!");
            case BITMOJI_DYNAMIC_ASSET:
                remoteAsset = new BitmojiAsset();
                break;
            default:
                throw new UnhandledBranchException();
        }
        return remoteAsset;
    }
}
