/*
 * Turns a RemoteAssetRequest into a reactive result by picking a loading path from the asset's
 * kind. The kinds are content requests, local assets, device-dependent static assets,
 * user-generated assets, by-URI assets and BitmojiAsset categories. Each path takes its fetcher,
 * lens lookup or repository from the scheduler pair held by repositories. It then maps the raw
 * result through a converter for that kind. A path that lacks the key, IV or id it needs logs an
 * error and yields NullValueProvider.instance.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class RemoteAssetFetcher implements Mapper {

    public final ClosableBridge repositories;

    public RemoteAssetFetcher(ClosableBridge repositories) {
        this.repositories = repositories;
    }

    @Override
    public final Object apply(Object input) {
        RemoteAssetRequest remoteAssetRequest = (RemoteAssetRequest) input;
        // The request must not be null. Its fields are read without checks, and which of them
        // matter depends on the branch taken below.
        Preconditions2.checkNotNull(remoteAssetRequest, "remoteAssetRequest");
        RemoteAsset asset = remoteAssetRequest.asset;
        ValidLensId assetId = remoteAssetRequest.assetId;
        LensIdHolder avatarId = remoteAssetRequest.avatarId;
        LensIdHolder lensId = remoteAssetRequest.lensId;
        // Every branch shares this scheduler pair: lensLookup and fetcher come from it, and
        // ContentDownloader, LocalAssetLoader and StaticAssetLoader receive the whole pair.
        ConfigPair3 repository = this.repositories.scheduler;
        byte[] encryptionKey = remoteAssetRequest.encryptionKey;
        LensLookup lensLookup = repository.lensLookup;
        Fetcher fetcher = repository.fetcher;
        // Log tag for every error message below.
        String str = "ResourceRemoteAssetsRepository";
        ReactiveSource observable;
        // ContentRequest is tested first. Its URI holder decides between a direct fetch and a
        // download tied to a lens.
        if (asset instanceof ContentRequest) {
            ContentRequest contentRequest = (ContentRequest) asset;
            ContentUriHolder contentUriHolder = contentRequest.contentUri;
            if (contentUriHolder instanceof ContentUri) {
                // A concrete ContentUri is fetched directly in FetchMode.DEFAULT, with no lens
                // lookup.
                ContentUriSource source = new ContentUriSource((ContentUri) contentUriHolder);
                ReactiveSource fetched = fetcher.fetch(new FetchRequest(source, FetchMode.DEFAULT, false));
                ResultConverter converter = ContentUriResultConverter.INSTANCE;
                // The converter call is wrapped in a Mapper lambda so it can go into MapOperator;
                // the other branches use the same pattern.
                Mapper mapper = value -> converter.convert(value);
                observable = new MapOperator(fetched, mapper);
            } else {
                boolean remoteMedia = contentRequest.remoteMedia;
                FileVerification noVerification = null;
                ContentDescriptor descriptor;
                // Remote media gets a single MediaUrlResource entry. It is decrypted with AES-GCM
                // when an encryption key exists, and the decryptor is null otherwise.
                if (remoteMedia) {
                    AesGcmDecryptor decryptor = encryptionKey != null ? new AesGcmDecryptor(encryptionKey) : null;
                    AssetRequestParams params = new AssetRequestParams(contentUriHolder, null, null, decryptor, 6);
                    Map resources = MapBuilder.singletonMap(new KeyValuePair(MediaUrlResource.INSTANCE, params));
                    descriptor = new ContentDescriptor(assetId, resources, DownloadType.REMOTE_MEDIA_BY_URL, null, 56);
                } else {
                    FileVerificationType fileVerificationType = FileVerificationType.FILE_CHECKSUM;
                    String checksum = contentRequest.checksum;
                    // A FileVerification is attached only when the checksum is non-null and not
                    // blank; a null, empty or whitespace-only checksum leaves verification null.
                    // The fileVerificationType test always passes, because the variable was just
                    // set to FILE_CHECKSUM.
                    FileVerification verification = checksum != null && fileVerificationType != null
                            && !kotlin.text.StringsKt.isBlank(checksum)
                            ? new FileVerification(checksum, fileVerificationType)
                            : noVerification;
                    AssetRequestParams params = new AssetRequestParams(contentUriHolder, verification,
                            contentRequest.checksum, null, 8);
                    // The same params object goes under the primary, secondary and tertiary URL
                    // keys, so all three resources describe the same download.
                    KeyValuePair[] entries = new KeyValuePair[3];
                    entries[0] = new KeyValuePair(PrimaryUrlResource.INSTANCE, params);
                    entries[1] = new KeyValuePair(SecondaryUrlResource.INSTANCE, params);
                    entries[2] = new KeyValuePair(TertiaryUrlResource.INSTANCE, params);
                    Map resources = MapBuilder.mapOf(entries);
                    descriptor = new ContentDescriptor(assetId, resources, DownloadType.URL, null, 56);
                }
                // Unlike the local and static branches, this path casts without an instanceof
                // test. A lensId that is not a ValidLensId throws here.
                ValidLensId lensIdValue = (ValidLensId) lensId;
                // The lens is looked up, filtered by LensCheck and mapped by LensResultMapper, and
                // then each lens is flat-mapped into a ContentDownloader download of the
                // descriptor built above.
                AbstractEmitterTask lensTask = lensLookup.lookup(new LensLookupRequest(lensIdValue));
                FilteringSource filtered = new FilteringSource(lensTask, LensCheck.INSTANCE);
                SourceConverter converted = new SourceConverter(filtered);
                MapOperator lens = new MapOperator(converted, LensResultMapper.INSTANCE);
                ContentDownloader downloader = new ContentDownloader(repository, descriptor);
                FlatMapOperator downloaded = new FlatMapOperator(lens, downloader);
                ResultConverter converter = ContentResultConverter.INSTANCE;
                Mapper mapper = value -> converter.convert(value);
                observable = new MapOperator(downloaded, mapper);
            }
        } else if (asset.equals(LocalSource.INSTANCE)) {
            ReactiveSource lensSource;
            // Only a ValidLensId leads to a lens lookup, and each lens found is flat-mapped by
            // AssetIdMapper with the request's assetId.
            if (lensId instanceof ValidLensId) {
                ValidLensId lensIdValue = (ValidLensId) lensId;
                AbstractEmitterTask lensTask = lensLookup.lookup(new LensLookupRequest(lensIdValue));
                FilteringSource filtered = new FilteringSource(lensTask, LensCheck.INSTANCE);
                SourceConverter converted = new SourceConverter(filtered);
                MapOperator lens = new MapOperator(converted, LensResultMapper.INSTANCE);
                AssetIdMapper assetIdMapper = new AssetIdMapper(assetId);
                lensSource = new FlatMapOperator(lens, assetIdMapper);
            } else {
                // Without a ValidLensId there is no lens to look up, so NullValueProvider.instance
                // becomes the lens source.
                lensSource = NullValueProvider.instance;
            }
            // LocalAssetLoader receives the original lensId holder, not the narrowed ValidLensId,
            // so it gets the same argument on both sides of the branch above.
            LocalAssetLoader loader = new LocalAssetLoader(repository, lensId);
            FlatMapOperator loaded = new FlatMapOperator(lensSource, loader);
            ResultConverter converter = LocalResultConverter.INSTANCE;
            Mapper mapper = value -> converter.convert(value);
            observable = new MapOperator(loaded, mapper);
        } else if (asset.equals(DeviceDependentStatic.INSTANCE)) {
            ReactiveSource lensSource;
            if (lensId instanceof ValidLensId) {
                ValidLensId lensIdValue = (ValidLensId) lensId;
                AbstractEmitterTask lensTask = lensLookup.lookup(new LensLookupRequest(lensIdValue));
                FilteringSource filtered = new FilteringSource(lensTask, LensCheck.INSTANCE);
                SourceConverter converted = new SourceConverter(filtered);
                MapOperator lens = new MapOperator(converted, LensResultMapper.INSTANCE);
                AssetIdMapper assetIdMapper = new AssetIdMapper(assetId);
                lensSource = new FlatMapOperator(lens, assetIdMapper);
            } else {
                lensSource = NullValueProvider.instance;
            }
            // Unlike the local path, the lens source is not flat-mapped into the loader. It is
            // wrapped and combined with a callable StaticAssetLoader that is keyed only by
            // assetId.
            SourceWrapper wrapped = new SourceWrapper(lensSource);
            StaticAssetLoader loader = new StaticAssetLoader(repository, assetId);
            CallableSource callable = new CallableSource(loader);
            observable = new CombinedSource(callable, wrapped);
        } else if (asset.equals(UserGeneratedSource.INSTANCE)) {
            byte[] encryptionIv;
            // AES-CBC decryption needs both the key and the IV; if either one is null, the request
            // is logged and yields NullValueProvider.instance.
            if (encryptionKey != null && (encryptionIv = remoteAssetRequest.encryptionIv) != null) {
                AesCbcDecryptor decryptor = new AesCbcDecryptor(encryptionKey, encryptionIv);
                UserGeneratedQueryConverter query = new UserGeneratedQueryConverter(assetId, decryptor);
                ReactiveSource fetched = fetcher.fetch(new FetchRequest(query, FetchMode.DEFAULT, false));
                ResultConverter converter = UserGeneratedResultConverter.INSTANCE;
                Mapper mapper = value -> converter.convert(value);
                observable = new MapOperator(fetched, mapper);
            } else {
                LensLibraryLog.logger
                        .error(str, "unable to download asset for id: " + assetId + "; lens is " + lensId);
                observable = NullValueProvider.instance;
            }
        } else if (asset instanceof ByUriRequest) {
            // A by-URI asset needs only the key, used for AES-GCM; the asset's URI and the assetId
            // are passed to a LensUriValidator query.
            if (encryptionKey != null) {
                AesGcmDecryptor decryptor = new AesGcmDecryptor(encryptionKey);
                AssetUri uri = ((ByUriRequest) asset).uri;
                LensUriValidator query = new LensUriValidator(assetId, uri, decryptor);
                ReactiveSource fetched = fetcher.fetch(new FetchRequest(query, FetchMode.DEFAULT, false));
                ResultConverter converter = ByUriResultConverter.INSTANCE;
                Mapper mapper = value -> converter.convert(value);
                observable = new MapOperator(fetched, mapper);
            } else {
                LensLibraryLog.logger
                        .error(str, "No encryption key for asset id: " + assetId + "; lens id: " + lensId);
                observable = NullValueProvider.instance;
            }
        } else {
            // Any asset not matched above must be a BitmojiAsset; anything else throws
            // UnhandledBranchException.
            if (!(asset instanceof BitmojiAsset)) {
                throw new UnhandledBranchException();
            }
            BitmojiAsset bitmojiAsset = (BitmojiAsset) asset;
            AssetCategory assetCategory;
            // Each asset type maps to the AssetCategory of the same name, and any type outside
            // these three throws UnhandledBranchException.
            switch (bitmojiAsset.assetType) {
                case Core:
                    assetCategory = AssetCategory.Core;
                    break;
                case Sticker:
                    assetCategory = AssetCategory.Sticker;
                    break;
                case BitmojiLens:
                    assetCategory = AssetCategory.BitmojiLens;
                    break;
                default:
                    throw new UnhandledBranchException();
            }
            // A Bitmoji fetch needs the avatar id as a ValidLensId. Otherwise it logs and yields
            // NullValueProvider.instance.
            if (avatarId instanceof ValidLensId) {
                DeviceTokenQueryConverter query =
                        new DeviceTokenQueryConverter(assetId, (ValidLensId) avatarId, assetCategory);
                ReactiveSource fetched = fetcher.fetch(new FetchRequest(query, FetchMode.DEFAULT, false));
                ResultConverter converter = BitmojiResultConverter.INSTANCE;
                Mapper mapper = value -> converter.convert(value);
                observable = new MapOperator(fetched, mapper);
            } else {
                LensLibraryLog.logger.error(str, "unable to download Bitmoji dynamic asset without avatarId");
                observable = NullValueProvider.instance;
            }
        }
        // This tail runs for every branch, so even the NullValueProvider fallbacks pass through
        // LensVariantFilter. The result is then mapped by SessionMapper and subscribed with a
        // SessionLogger that uses DefaultErrorPolicy.
        FilterApplyingObservable filtered = new FilterApplyingObservable(observable, LensVariantFilter.INSTANCE);
        MapOperator mapped = new MapOperator(filtered, new SessionMapper(asset, assetId, avatarId, lensId));
        SessionLogger sessionLogger = new SessionLogger(asset, assetId, avatarId, lensId, DefaultErrorPolicy.INSTANCE);
        return new ValueSubscriber(mapped, sessionLogger).build();
    }
}
