/*
 * AssetSource that serves nothing. Every method that would return data throws
 * UnsupportedOperationException, while hasAsset and isCached return false after a null check on
 * the uri. The disposal state comes from EmptyQueueDisposable.INSTANCE, and dispose changes
 * nothing.
 */
package com.belrorix.camerakit.internal;

import android.content.res.AssetFileDescriptor;

import java.io.InputStream;
import java.util.List;

public final class NoopResourceOpener implements AssetSource, Disposable {

    public static final NoopResourceOpener INSTANCE = new NoopResourceOpener();

    public final EmptyQueueDisposable delegate;

    public NoopResourceOpener() {
        this.delegate = EmptyQueueDisposable.INSTANCE;
    }

    @Override
    public final void dispose() {
        // Only a null check on the delegate; disposing this shared instance changes no state.
        delegate.getClass();
    }

    @Override
    public final AssetFileDescriptor openDescriptor(String path) {
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final AssetEntry getAssetInfo(String uri) {
        // getAssetInfo, openStream and getMimeType check for a null uri first, so a null uri fails
        // in the check before reaching the throw.
        Preconditions2.checkNotNull(uri, "uri");
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final boolean isDisposed() {
        // Returns whatever the shared empty disposable reports, whether or not dispose was called.
        return delegate.isDisposed();
    }

    @Override
    public final List listAssets(String path) {
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final InputStream openStream(String uri) {
        Preconditions2.checkNotNull(uri, "uri");
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final boolean hasAsset(String uri) {
        // Unlike the lookups that throw, hasAsset and isCached let callers probe without catching
        // exceptions.
        Preconditions2.checkNotNull(uri, "uri");
        return false;
    }

    @Override
    public final AssetFile getAssetSource(String path) {
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final int getAssetCount() {
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final String getMimeType(String uri) {
        Preconditions2.checkNotNull(uri, "uri");
        throw new UnsupportedOperationException("Noop ResourceOpener");
    }

    @Override
    public final boolean isCached(String uri) {
        Preconditions2.checkNotNull(uri, "uri");
        return false;
    }
}
