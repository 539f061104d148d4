/*
 * Wraps another DataSource2 and forwards reads, closing, the URI and response headers to it while
 * keeping its own uri field. open records the requested URI, opens the upstream, and then replaces
 * the field with the URI the upstream reports.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class UriTrackingDataSource implements DataSource2 {
    public final DataSource2 upstream;
    /**
     * Starts as Uri.EMPTY. After open it holds the upstream's URI, which need not be the one in
     * the DataSpec.
     */
    public Uri uri;

    @Override
    public final int read(int offset, int length, byte[] buffer) throws IOException {
        return this.upstream.read(offset, length, buffer);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // Set before opening, so the requested URI is recorded even if upstream.open throws.
        this.uri = dataSpec.uri;
        Collections.emptyMap();
        DataSource2 upstream = this.upstream;
        long length = upstream.open(dataSpec);
        Uri httpUri = getUri();
        // An opened upstream must report a URI. If it reports null, open fails with
        // NullPointerException after the upstream is already open.
        if (httpUri == null) {
            throw new NullPointerException();
        } else {
            this.uri = httpUri;
            getResponseHeaders();
            return length;
        }
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    public UriTrackingDataSource(DataSource2 dataSource) {
        if (dataSource != null) {
            this.upstream = dataSource;
            this.uri = Uri.EMPTY;
            Collections.emptyMap();
            return;
        }
        // A null upstream is rejected at construction.
        throw new NullPointerException();
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }
}
