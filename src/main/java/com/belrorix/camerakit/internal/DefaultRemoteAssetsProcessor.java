/*
 * Serves remote asset requests coming from the lens core and tracks asset uploads. The constructor
 * registers this object as the lens core's remote-assets listener and hands both that task and a
 * cleanup disposable to the session factory. requestRemoteAsset normalises its inputs, builds a
 * cache key, and either answers at once from remoteResourcesById through AssetResponseConsumer or
 * emits an AssetRequest on the stream that requests() returns. requestEncryptAndUploadAsset
 * validates its input, starts an upload task and files it in pendingRequests under the effect id.
 * requestUploadAsset always refuses and returns "".
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.domain.RemoteAssetType;
import com.dalmenix.sdk.listener.RemoteAssetsListener;

import java.util.concurrent.ConcurrentHashMap;

public final class DefaultRemoteAssetsProcessor implements Disposable2, RemoteAssetsListener {
    public final LensCoreContext lensCore;
    public final CoreResourceManager coreResourceManager;
    public final AssetUploadManager assetUploadManager;
    /**
     * Upload tasks, registered under the effect id that started them.
     */
    public final RequestRegistry pendingRequests;
    /**
     * Resolved resources, keyed by AssetCacheKey; a value counts as a hit only if it is a
     * ContentUriHolder.
     */
    public final ConcurrentHashMap remoteResourcesById;
    /**
     * Stream of outgoing AssetRequests, returned by requests().
     */
    public final xw2 subject;
    public final xw2 scheduler;

    public DefaultRemoteAssetsProcessor(LensCoreContext lensCore, CoreResourceManager coreResourceManager, AssetUploadManager assetUploadManager) {
        Preconditions2.checkNotNullArgument(lensCore, "lensCore");
        Preconditions2.checkNotNullArgument(coreResourceManager, "coreResourceManager");
        Preconditions2.checkNotNullArgument(assetUploadManager, "assetUploadManager");
        this.lensCore = lensCore;
        this.coreResourceManager = coreResourceManager;
        this.assetUploadManager = assetUploadManager;
        this.pendingRequests = new RequestRegistry();
        remoteResourcesById = new ConcurrentHashMap<>();
        // Registers this object as the listener; the resulting task goes into the session factory
        // together with a disposable that runs CleanupRunnable.
        MetricsEvent listenerTask = lensCore.execute(new RemoteAssetsListenerSetter(this));
        SessionFactory sessionFactory = lensCore.sessionFactory;
        sessionFactory.add(listenerTask);
        sessionFactory.add(Disposable.fromRunnable(new CleanupRunnable(this)));
        subject = new ry1().T();
        scheduler = SubjectFactory.create();
    }

    @Override
    public final Consumer3 responseConsumer() {
        return new AssetResponseConsumer(this);
    }

    @Override
    public final Observable requests() {
        return subject;
    }

    @Override
    public final String requestEncryptAndUploadAsset(String path, String effectId, String assetBatchId, byte[] encryptionKey, byte[] encryptionIv, boolean encrypted, RemoteAssetType assetType) {
        Preconditions2.checkNotNullArgument(path, "path");
        Preconditions2.checkNotNullArgument(effectId, "effectId");
        Preconditions2.checkNotNullArgument(assetBatchId, "assetBatchId");
        Preconditions2.checkNotNullArgument(encryptionKey, "encryptionKey");
        Preconditions2.checkNotNullArgument(encryptionIv, "encryptionIv");
        Preconditions2.checkNotNullArgument(assetType, "assetType");
        // Only USER_GENERATED_V2 and REMOTE_MEDIA_BY_URL can be uploaded; any other type is
        // logged, and "" tells the caller no upload was started.
        if (assetType != RemoteAssetType.USER_GENERATED_V2 && assetType != RemoteAssetType.REMOTE_MEDIA_BY_URL) {
            SharedState.lock.warn("DefaultRemoteAssetsProcessor", "requestUploadAsset: Uploading of asset type " + assetType + " is not supported.");
            return "";
        }
        try {
            // The path must start with "file:". For example, "file:/sdcard/a.jpg" passes, while
            // "/sdcard/a.jpg" throws here, and the catch below turns that into an error log and a
            // "" result.
            if (!Texts.startsWith(path, "file".concat(":"), true)) {
                throw new IllegalArgumentException("Cannot create Uri.Local.File from [" + path + "] without a file protocol");
            }
        } catch (Exception exception) {
            SharedState.lock.error("DefaultRemoteAssetsProcessor", StringConcat.concat("Failed to convert path ", path, " to a local file URI."), exception);
            return "";
        }
        // A fresh random id names this upload; it is passed to both result handlers and returned
        // to the caller.
        String assetId = UUIDGenerator.nonCryptoRandomUUID().toString();
        Preconditions2.checkNotNullValue(assetId, "UUIDGenerator.nonCryptoRandomUUID().toString()");
        SharedState.lock.debug("DefaultRemoteAssetsProcessor", "requestEncryptAndUploadAsset with path = " + path + " and effectId = " + effectId + ", assetId = " + assetId);
        if (Texts.isBlank(assetId)) {
            throw new IllegalStateException("Check failed.");
        }
        if (Texts.isBlank(assetBatchId)) {
            throw new IllegalStateException("Check failed.");
        }
        switch (assetType) {
            case USER_GENERATED_V2:
            case REMOTE_MEDIA_BY_URL:
                Preconditions2.checkNotNullArgument(AssetUploadConfig.Bolt, "assetType");
                this.assetUploadManager.getClass();
                // Starts the upload right away; the failure and success handlers receive the asset
                // id so they can report against it.
                TaskHandle upload = ModelLookup.just(new UploadTask()).subscribe(new AssetUploadFailureHandler(assetId, this), new AssetUploadSuccessHandler(assetId, this));
                // Filed under the effect id, so several uploads for one effect share a single
                // entry key.
                this.pendingRequests.add(effectId, upload);
                return assetId;
            default:
                throw new IllegalArgumentException("Uploading asset type " + assetType + " is not supported.");
        }
    }

    @Override
    public final void requestRemoteAsset(String assetId, RemoteAssetType type, String avatarId, String effectId, String assetUrl, byte[] encryptionKey, byte[] encryptionIv, String checksum) {
        Preconditions2.checkNotNullArgument(assetId, "assetId");
        Preconditions2.checkNotNullArgument(type, "type");
        Preconditions2.checkNotNullArgument(avatarId, "avatarId");
        Preconditions2.checkNotNullArgument(effectId, "effectId");
        Preconditions2.checkNotNullArgument(assetUrl, "assetUrl");
        Preconditions2.checkNotNullArgument(encryptionKey, "encryptionKey");
        Preconditions2.checkNotNullArgument(encryptionIv, "encryptionIv");
        Preconditions2.checkNotNullArgument(checksum, "checksum");
        // A URL that cannot be parsed does not stop the request; it becomes EmptyUri, and the type
        // mapping below decides whether that source is valid.
        ContentUriHolder uri = UriParser.parse(assetUrl);
        if (uri == null) {
            uri = EmptyUri.INSTANCE;
        }
        // An empty key, IV or checksum means none was provided.
        int length = encryptionKey.length;
        ContentUriHolder cachedResource = null;
        if (length == 0) {
            encryptionKey = null;
        }
        if (encryptionIv.length == 0) {
            encryptionIv = null;
        }
        if (checksum.length() <= 0) {
            checksum = null;
        }
        // A blank avatar id becomes EmptyLensId rather than a ValidLensId wrapping whitespace.
        ValidLensId assetIdHolder = new ValidLensId(assetId);
        String avatarIdString = avatarId.toString();
        LensIdHolder avatarIdHolder;
        if (Texts.isBlank(avatarIdString)) {
            avatarIdHolder = EmptyLensId.INSTANCE;
        } else {
            avatarIdHolder = new ValidLensId(avatarIdString);
        }
        AssetSource source;
        try {
            // If the type and URI cannot be mapped to a source, the error is logged and the
            // request ends with neither a response nor an emitted request.
            source = RemoteAssetTypeMapper.toSource(type, uri, checksum);
        } catch (IllegalArgumentException exception) {
            SharedState.lock.error("DefaultRemoteAssetsProcessor", "Invalid source for asset type " + type + ": uri: " + uri, exception);
            return;
        }
        LensIdHolder effectIdHolder;
        // A blank effect id becomes EmptyLensId only for DeviceDependentStatic sources; every
        // other source wraps effectId exactly as given.
        if (source.equals(DeviceDependentStatic.INSTANCE)) {
            String effectIdString = effectId.toString();
            if (Texts.isBlank(effectIdString)) {
                effectIdHolder = EmptyLensId.INSTANCE;
            } else {
                effectIdHolder = new ValidLensId(effectIdString);
            }
        } else {
            effectIdHolder = new ValidLensId(effectId);
        }
        // The key holds asset id, source and avatar but not the effect id, so the same asset asked
        // for by different effects finds the same cache entry.
        AssetCacheKey cacheKey = new AssetCacheKey(assetIdHolder, source, avatarIdHolder);
        Object cached = this.remoteResourcesById.get(cacheKey);
        if (cached instanceof ContentUriHolder) {
            cachedResource = (ContentUriHolder) cached;
        }
        if (cachedResource != null) {
            SharedState.lock.debug("DefaultRemoteAssetsProcessor", "found cached resource for " + cacheKey);
            // A cache hit is answered synchronously through a new consumer, and nothing is emitted
            // on the request stream.
            new AssetResponseConsumer(this).accept(new AssetResponse(source, assetIdHolder, avatarIdHolder, effectIdHolder, cachedResource));
        } else {
            // On a miss, the key and IV, which are null when they were passed empty, go to
            // subscribers of requests(), who are expected to fetch the asset.
            AssetRequest request = new AssetRequest(source, assetIdHolder, avatarIdHolder, effectIdHolder, encryptionKey, encryptionIv);
            subject.a(request);
            SharedState.lock.debug("DefaultRemoteAssetsProcessor", "requesting asset with " + request);
        }
    }

    @Override
    public final String requestUploadAsset(String path, String effectId, String assetBatchId, boolean encrypted) {
        // Checks its arguments for null but always refuses the upload, logging a warning and
        // returning "".
        Preconditions2.checkNotNullArgument(path, "");
        Preconditions2.checkNotNullArgument(effectId, "");
        Preconditions2.checkNotNullArgument(assetBatchId, "");
        SharedState.lock.warn("DefaultRemoteAssetsProcessor", "requestUploadAsset: Uploading of unencrypted assets is not supported.");
        return "";
    }
}
