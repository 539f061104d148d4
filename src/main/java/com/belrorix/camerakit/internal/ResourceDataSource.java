package com.belrorix.camerakit.internal;

import android.net.Uri;
import android.os.SystemClock;

import com.dalmenix.sdk.io.ResourceResolver;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Data source that streams a resource as a FileInputStream, resolved from its URI by a
 * ResourceResolver, and reports the bytes it reads to the bandwidth sampler. open skips to the
 * requested position, sets how many bytes remain and notifies listeners that a transfer has
 * started. read then serves chunks bounded by that count, and close releases the stream, resets
 * the fields and ends the sampler window if open had succeeded.
 */
public final class ResourceDataSource extends BandwidthSampler {
    public final ResourceResolver resourceResolver;
    public FileInputStream inputStream;
    public Uri uri;
    /**
     * Counts down as bytes are read; 0 means exhausted and -1 means no bound is tracked.
     */
    public long bytesRemaining;
    /**
     * Set only after open succeeds, so close calls finishWindow at most once per successful open.
     */
    public boolean opened;

    @Override
    public final int read(int offset, int length, byte[] buffer) throws IOException {
        Preconditions2.checkParameterNotNull(buffer, "buffer");
        int read;
        // A zero-length request returns 0 even when the source is already exhausted.
        if (length == 0) {
            return 0;
        }
        long remaining = bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        // Unbounded mode passes the caller's length straight through and ends only when the stream
        // returns -1; with no stream, 0 bytes are read.
        if (remaining == -1) {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                read = inputStream.read(buffer, offset, length);
            } else {
                read = 0;
            }
            addBytes(read);
            if (read == -1) {
                return -1;
            }
        } else {
            // Bounded mode caps each read at the remaining count: 100 remaining with length 4096
            // asks for at most 100 bytes. The min never exceeds length, so the cast to int keeps
            // the value.
            int min = (int) Math.min(remaining, length);
            InputStream inputStream2 = this.inputStream;
            if (inputStream2 != null) {
                read = inputStream2.read(buffer, offset, min);
            } else {
                read = 0;
            }
            addBytes(read);
            if (read == -1) {
                return -1;
            }
            // Only bounded mode counts down, so once bytesRemaining reaches 0 the next read
            // returns -1.
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public final long open(ResourceSpec dataSpec) throws IOException {
        int i;
        // Each listener is only dereferenced here, so a null entry throws before the resource is
        // resolved.
        for (int index = 0; index < this.listenerCount; index++) {
            ((Marker7) this.listeners.get(index)).getClass();
        }
        Uri uri = dataSpec.uri;
        this.uri = uri;
        Preconditions2.checkExpressionNotNull(uri, "dataSpec.uri.also {\n    \u2026  this.uri = it\n        }");
        FileInputStream createInputStream = this.resourceResolver.openResourceFd(uri).createInputStream();
        this.inputStream = createInputStream;
        // If skip reports fewer bytes than the requested position, open throws EOFException with
        // opened still false.
        if (createInputStream.skip(dataSpec.position) >= dataSpec.position) {
            long length = dataSpec.length;
            // An unspecified length of -1 falls back to the stream's available() estimate, taken
            // after the skip.
            if (length == -1) {
                length = createInputStream.available();
            }
            long remaining = length;
            this.bytesRemaining = remaining;
            // A length of exactly Integer.MAX_VALUE is treated as unbounded and stored as -1.
            if (remaining == 2147483647L) {
                remaining = -1;
            }
            this.bytesRemaining = remaining;
            this.opened = true;
            this.dataSpec = dataSpec;
            // Every listener is cast to BandwidthEstimator. For a network source, under the
            // estimator's lock, the first active transfer records its start with
            // SystemClock.elapsedRealtime and each transfer increments activeTransfers.
            for (i = 0; i < this.listenerCount; i++) {
                Marker7 listener = (Marker7) this.listeners.get(i);
                boolean isNetwork = this.isNetwork;
                BandwidthEstimator estimator = (BandwidthEstimator) listener;
                synchronized (estimator) {
                    ImmutableObjectList estimates = BandwidthEstimator.initialEstimates;
                    if (isNetwork) {
                        if (estimator.activeTransfers == 0) {
                            estimator.clock.getClass();
                            estimator.transferStartMs = SystemClock.elapsedRealtime();
                        }
                        estimator.activeTransfers++;
                    }
                }
            }
            // Returns -1 for an unbounded source, otherwise the number of bytes left to read.
            return this.bytesRemaining;
        }
        throw new EOFException();
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final Map getResponseHeaders() {
        // This source has no response headers, so an empty map is returned.
        return java.util.Collections.emptyMap();
    }

    public ResourceDataSource(ResourceResolver resourceResolver) {
        super(false);
        this.resourceResolver = resourceResolver;
    }

    @Override
    public final void close() throws IOException {
        // The finally block resets the fields even if closing the stream throws, so the sampler
        // window still ends after a successful open.
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            this.uri = null;
            this.inputStream = null;
            this.bytesRemaining = 0L;
            if (this.opened) {
                finishWindow();
                this.opened = false;
            }
        }
    }
}
