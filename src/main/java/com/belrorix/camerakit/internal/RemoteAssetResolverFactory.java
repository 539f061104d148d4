/*
 * Provider that assembles a cached resolver for remote lens assets from nine injected providers.
 * Each get builds a new CachedRequestProcessor over the content base URI and a disk cache,
 * attaches a download event observer that reports to two display sinks, ties that observer to the
 * disposeOnClose container, and returns the processor.
 */
package com.belrorix.camerakit.internal;

import java.net.URI;

public final class RemoteAssetResolverFactory implements Provider3 {
    public final Provider3 contentUriSupplier;
    public final ValueProvider fetcherProvider;
    public final Provider3 diskLruCacheLeaserSupplier;
    public final Provider3 disposeOnCloseSupplier;
    public final PrimarySinkProvider firstSinkProvider;
    public final SecondarySinkProvider secondSinkProvider;
    public final SupplierProvider supplierProvider;
    public final QueueProvider fetchPolicyProvider;
    public final QueryProvider2 sessionBridgeProvider;

    public RemoteAssetResolverFactory(Provider3 contentUriSupplier, ValueProvider fetcherProvider, Provider3 diskLruCacheLeaserSupplier, Provider3 disposeOnCloseSupplier, PrimarySinkProvider firstSinkProvider, SecondarySinkProvider secondSinkProvider, SupplierProvider supplierProvider, QueueProvider fetchPolicyProvider, QueryProvider2 sessionBridgeProvider) {
        this.contentUriSupplier = contentUriSupplier;
        this.fetcherProvider = fetcherProvider;
        this.diskLruCacheLeaserSupplier = diskLruCacheLeaserSupplier;
        this.disposeOnCloseSupplier = disposeOnCloseSupplier;
        this.firstSinkProvider = firstSinkProvider;
        this.secondSinkProvider = secondSinkProvider;
        this.supplierProvider = supplierProvider;
        this.fetchPolicyProvider = fetchPolicyProvider;
        this.sessionBridgeProvider = sessionBridgeProvider;
    }

    @Override
    public final Object get() {
        // Every provider is resolved before any check, so a null URI is detected only after all
        // nine have been called.
        URI uri = (URI) this.contentUriSupplier.get();
        AssetFetcher assetFetcher = (AssetFetcher) this.fetcherProvider.get();
        DiskLruCacheLeaser diskLruCacheLeaser = (DiskLruCacheLeaser) this.diskLruCacheLeaserSupplier.get();
        SessionFactory sessionFactory = (SessionFactory) this.disposeOnCloseSupplier.get();
        DisplaySink firstSink = (DisplaySink) this.firstSinkProvider.get();
        DisplaySink secondSink = (DisplaySink) this.secondSinkProvider.get();
        Supplier supplier = (Supplier) this.supplierProvider.get();
        FetchPolicy fetchPolicy = (FetchPolicy) this.fetchPolicyProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.sessionBridgeProvider.get();
        // Only these three are checked; sessionBridge is dereferenced below, so a null bridge
        // throws NullPointerException there.
        Preconditions2.checkNotNullParameter(uri, "baseContentUri");
        Preconditions2.checkNotNullParameter(diskLruCacheLeaser, "diskLruCacheLeaser");
        Preconditions2.checkNotNullParameter(sessionFactory, "disposeOnClose");
        // The dependencies carry a fixed DottedPath label and the bridge's session.
        LensesDependencies lensesDependencies = new LensesDependencies(new DottedPath("LensesContentComponent.Module#lensPlainRemoteAssetResourceResolver"), sessionBridge.session);
        // The URI is wrapped in a BaseUriResolver and the leaser in a DiskCacheStore; the fetcher,
        // supplier and fetch policy are passed on unchecked.
        CachedRequestProcessor cachedRequestProcessor = new CachedRequestProcessor(assetFetcher, new DiskCacheStore(diskLruCacheLeaser), new BaseUriResolver(uri), lensesDependencies, supplier, fetchPolicy, 1, 3904);
        DownloadEventObserver downloadEventObserver = new DownloadEventObserver(LensContentType.REMOTE_ASSET, firstSink, secondSink);
        ContentObserverAdapter observerAdapter = new ContentObserverAdapter(downloadEventObserver);
        // The processor is emitted to the adapter through Observable.just, so the observer is
        // linked to the same instance that is returned.
        Observable.just(cachedRequestProcessor).subscribe(observerAdapter);
        // The adapter's lifetime is tied to the disposeOnClose container rather than to this
        // provider.
        sessionFactory.add(observerAdapter);
        return cachedRequestProcessor;
    }
}
