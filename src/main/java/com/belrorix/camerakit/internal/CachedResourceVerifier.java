/*
 * Checks a cached HTTP resource against its expected checksum when run as a Callable. It opens the
 * cache entry for the resource's key, hashes the entry's whole stream, encodes the digest as text
 * and compares that with the content's checksum. A match yields UnitValue.INSTANCE. A missing
 * entry, a missing expected checksum or a mismatch yields null, and a mismatch also logs a warning
 * and publishes a ValidationFailure on the processor's event subject.
 */
package com.belrorix.camerakit.internal;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class CachedResourceVerifier implements Callable {
    public final CachedRequestProcessor processor;
    public final ResolvableKey resolvable;
    public final ResourceContent content;

    public CachedResourceVerifier(CachedRequestProcessor cachedRequestProcessor, ResolvableKey resolvableKey, ResourceContent resourceContent) {
        this.processor = cachedRequestProcessor;
        this.resolvable = resolvableKey;
        this.content = resourceContent;
    }

    @Override
    public final Object call() throws IOException {
        CachedRequestProcessor cachedRequestProcessor = this.processor;
        Preconditions2.checkParameter(cachedRequestProcessor, "this$0");
        ResolvableKey resolvableKey = this.resolvable;
        Preconditions2.checkParameter(resolvableKey, "$resolvable");
        ResourceContent resourceContent = this.content;
        Preconditions2.checkParameter(resourceContent, "$content");
        String cacheKey = resolvableKey.cacheKey;
        CacheEntryReader reader = cachedRequestProcessor.responseParser.openReader(cacheKey);
        LensLibraryLog.logger.debug("HttpResourceResolver", "Cache key [" + cacheKey + "] reader: [" + reader + "]");
        // With no cache entry there is nothing to verify, so the result is null.
        if (reader != null) {
            String expectedChecksum = resourceContent.checksum;
            // Without an expected checksum the entry is only closed, and the result is null.
            if (expectedChecksum != null) {
                String computedChecksum;
                try {
                    InputStream input = reader.stream;
                    BufferedInputStream bufferedInputStream;
                    // A stream that is already buffered is used as is; any other stream is wrapped
                    // with an 8192-byte buffer.
                    if (input instanceof BufferedInputStream) {
                        bufferedInputStream = (BufferedInputStream) input;
                    } else {
                        bufferedInputStream = new BufferedInputStream(input, 8192);
                    }
                    try {
                        int bufferSize = StreamDefaults.bufferSize;
                        DigestingStream digestingStream = new DigestingStream(HashFunctions.defaultFunction, bufferedInputStream);
                        byte[] buffer = new byte[8192];
                        // read the whole stream so that all of it is hashed
                        while (digestingStream.read(buffer) != -1) {
                        }
                        DigestValue digest = digestingStream.digester.finish();
                        computedChecksum = Encodings.defaultEncoding.encode((byte[]) digest.bytes.clone());
                    } catch (Throwable th) {
                        // On the failure path both streams are closed with the original Throwable
                        // passed along, and then that Throwable is rethrown.
                        CloseUtil.closeFinally(bufferedInputStream, th);
                        throw th;
                    }
                    CloseUtil.closeFinally(bufferedInputStream, null);
                } catch (Throwable th2) {
                    CloseUtil.closeFinally(reader, th2);
                    throw th2;
                }
                CloseUtil.closeFinally(reader, null);
                // This is an exact text comparison, so the encoded digest must use the same form
                // as the stored checksum.
                if (Preconditions2.areEqual(computedChecksum, expectedChecksum)) {
                    return UnitValue.INSTANCE;
                }
                LensLibraryLog.logger.warn("HttpResourceResolver", TextUtils2.appendSeparated(new StringBuilder("Checksum [").append(computedChecksum).append("] for cache key [").append(cacheKey).append("] does not match expected checksum ["), expectedChecksum, ']'));
                Preconditions2.checkExpression(computedChecksum, "computedHash");
                // Subscribers learn of the mismatch through this event, while the caller only
                // receives null.
                cachedRequestProcessor.eventSubject.publish(new ValidationFailure(resourceContent, computedChecksum));
            }
            reader.close();
        }
        return null;
    }
}
