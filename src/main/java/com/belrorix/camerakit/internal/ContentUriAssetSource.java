/*
 * Exposes one content Uri as an asset source: every lookup, stream and descriptor ignores the
 * requested uri and reads from contentUri through the ContentResolver. Opened streams and
 * descriptors are turned into Disposables and added to compositeDisposable, whose disposed flag
 * gates isCached and is reported by isDisposed. Asset metadata is built once, lazily, by a
 * MediaRangeLoader given this source.
 */
package com.belrorix.camerakit.internal;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import textutil.Strings;

public final class ContentUriAssetSource implements AssetSource {
    public final ContentResolver contentResolver;
    public final Uri contentUri;
    /**
     * Holds the AssetEntry computed on the first getAssetInfo call and reused afterwards.
     */
    public final SafeLazy lazy;
    public final SessionFactory compositeDisposable;
    /**
     * Returned as the asset count, so the source always reports exactly one asset.
     */
    public final int version = 1;

    public ContentUriAssetSource(ContentResolver contentResolver, Uri contentUri) {
        Preconditions2.checkNotNullParameter(contentUri, "contentUri");
        this.contentResolver = contentResolver;
        this.contentUri = contentUri;
        this.lazy = new SafeLazy(new MediaRangeLoader(this));
        this.compositeDisposable = new SessionFactory();
    }

    @Override
    public final AssetEntry getAssetInfo(String uri) {
        Preconditions2.checkNotNullParameter(uri, "uri");
        // The uri only has to be non-null; the same cached entry is returned for any value.
        return (AssetEntry) this.lazy.getValue();
    }

    @Override
    public final AssetFileDescriptor openDescriptor(String uri) throws IOException {
        // The "r" mode opens the content read-only; a null result from the resolver leads to the
        // IOException below.
        AssetFileDescriptor openAssetFileDescriptor = this.contentResolver.openAssetFileDescriptor(this.contentUri, "r");
        if (openAssetFileDescriptor != null) {
            Disposable sink = StreamExtensionsKt.toSink(openAssetFileDescriptor);
            SessionFactory compositeDisposable = this.compositeDisposable;
            Preconditions2.checkNotNullProperty(compositeDisposable, "compositeDisposable");
            // Registering the descriptor keeps it tracked with the other handles this source has
            // opened.
            compositeDisposable.add(sink);
        } else {
            openAssetFileDescriptor = null;
        }
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor;
        }
        throw new IOException(Strings.concat("Can't open AssetFileDescriptor for ", uri, '.'));
    }

    @Override
    public final void clear() {
        this.compositeDisposable.clear();
    }

    @Override
    public final boolean isDisposed() {
        return this.compositeDisposable.disposed;
    }

    @Override
    public final List listAssets(String folderUri) {
        return java.util.Collections.emptyList();
    }

    @Override
    public final InputStream openStream(String uri) {
        try {
            Preconditions2.checkNotNullParameter(uri, "uri");
            // Resolver failures such as a missing file escape as checked exceptions, rethrown
            // through sneakyThrow without a throws clause; a null stream becomes an IOException
            // naming the requested uri.
            InputStream openInputStream = this.contentResolver.openInputStream(this.contentUri);
            if (openInputStream != null) {
                Disposable sink = StreamExtensionsKt.toSink(openInputStream);
                SessionFactory compositeDisposable = this.compositeDisposable;
                Preconditions2.checkNotNullProperty(compositeDisposable, "compositeDisposable");
                compositeDisposable.add(sink);
            } else {
                openInputStream = null;
            }
            if (openInputStream != null) {
                return openInputStream;
            }
            throw new IOException(Strings.concat("Can't open inputStream for ", uri, '.'));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean hasAsset(String uri) {
        Preconditions2.checkNotNullParameter(uri, "uri");
        // Presence uses the same test as isCached, so a disposed source reports no assets.
        return isCached(uri);
    }

    @Override
    public final AssetFile getAssetSource(String str) {
        return AssetFile.REGULAR;
    }

    @Override
    public final int getAssetCount() {
        return this.version;
    }

    @Override
    public final String getMimeType(String uri) {
        Preconditions2.checkNotNullParameter(uri, "uri");
        // The content Uri's string form is returned as the MIME type, whatever uri is passed.
        String uri2 = this.contentUri.toString();
        Preconditions2.checkNotNullExpressionValue(uri2, "contentUri.toString()");
        return uri2;
    }

    @Override
    public final boolean isCached(String uri) {
        Preconditions2.checkNotNullParameter(uri, "uri");
        if (!this.compositeDisposable.disposed) {
            String uri3 = this.contentUri.toString();
            Preconditions2.checkNotNullExpressionValue(uri3, "contentUri.toString()");
            if (StringsKt.startsWith(uri, uri3, false)) {
                return true;
            }
        }
        return false;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
