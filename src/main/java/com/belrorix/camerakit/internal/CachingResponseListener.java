/*
 * Wraps a call listener so that responses are cached in files and unauthorized entries are purged.
 * onNext keeps each message in callInfo.lastHeaders. onError, which receives response headers, may
 * replace the default TTL with the server's Cache-Control max-age. onSubscribe, which receives the
 * closing status and trailers, either deletes the cache file or writes the last message. The file
 * is named by CacheConfig.cacheKey over the method, the request message (callInfo.lastMessage) and
 * the request headers, inside cacheConfig.cacheDir. Every callback forwards to the delegate after
 * its own work.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class CachingResponseListener extends DelegatingSubscriber {
    public final CacheConfig cacheConfig;
    public final ForwardingSubscriber callInfo;
    public final MethodDescriptor methodDescriptor;
    public final Metadata requestHeaders;
    /**
     * Pair of the TTL in milliseconds and whether it came from the server. It starts as the
     * configured TTL with false and is replaced only by a positive max-age.
     */
    public Pair2 cacheTtl;
    @Override
    public final void onError(Metadata metadata) {
        Preconditions2.checkNotNull(metadata, "headers");
        BaseMetadataMarshaller cacheControlHeader = NetworkingUtils.cacheControlHeader;
        String str = (String)metadata.get(cacheControlHeader);
        if(str != null) {
            String[] headerPair = new String[]{cacheControlHeader.name, str};
            Preconditions2.checkNotNullExpressionValue(headerPair[0], "HEADER_CACHE_CONTROL.name()");
            CacheControl parse = CacheControlParser.parse(HeadersFactory.of(headerPair));
            int maxAgeSeconds = parse.maxAgeSeconds;
            // A zero or negative max-age, or a missing header, keeps the configured TTL;
            // max-age=60 becomes (60000, true).
            if (maxAgeSeconds > 0) {
                this.cacheTtl = new Pair2((Long)TimeUnit.SECONDS.toMillis((long)maxAgeSeconds), (Boolean)Boolean.TRUE);
            }
        }
        this.delegate.onError(metadata);
    }
    @Override
    public final void onSubscribe(PipelineStatus pipelineStatus, Metadata metadata) {
        Preconditions2.checkNotNull(pipelineStatus, "status");
        Preconditions2.checkNotNull(metadata, "trailers");
        ForwardingSubscriber callInfo = this.callInfo;
        Object message = callInfo.lastMessage;
        StatusCode code = pipelineStatus.code;
        int statusCodeOk = 1;
        if(code != PipelineStatus.OK.code) {
            statusCodeOk = 0;
        }
        Metadata headers = this.requestHeaders;
        MethodDescriptor methd = this.methodDescriptor;
        CacheConfig cacheConfig = this.cacheConfig;
        // Transient failures fall into the else branch but store nothing, because storing also
        // requires OK.
        if(statusCodeOk == 0 && !pipelineStatus.isTransient()) {
            // An unauthorized close removes any stored response for the same key, and a failed
            // delete is only logged.
            if(code == PipelineStatus.UNAUTHORIZED.code && message != null) {
                String cacheKey = CacheConfig.cacheKey(cacheConfig, methd, message, headers);
                File cacheFile = new File((File)cacheConfig.cacheDir.getValue(), cacheKey);
                if(cacheFile.exists() && !cacheFile.delete()) {
                    SharedState.lock.warn("RemoteServices", MessageFormatter.format(new StringBuilder("Failed to delete cache response in [").append(cacheFile).append("] for unauthorized ["), methd.fullMethodName, "] call"));
                }
            }
        }
        else {
            Object response = callInfo.lastHeaders;
            Pair2 ttl = this.cacheTtl;
            long ttlMs = ((Number)ttl.first).longValue();
            boolean isServerTtl = ((Boolean)ttl.second).booleanValue();
            if(ttlMs > 0) {
                if(message != null) {
                    // Stores only when the TTL is positive, the request message is known, and
                    // the status is OK.
                    if(statusCodeOk != 0) {
                        String cacheKey = CacheConfig.cacheKey(cacheConfig, methd, message, headers);
                        File cacheFile = new File((File)cacheConfig.cacheDir.getValue(), cacheKey);
                        long now = ((Number)cacheConfig.now.apply(TimeUnit.MILLISECONDS)).longValue();
                        // Writes the last message seen by onNext with an ElapsedTimeSupplier built
                        // from the config and TTL. The clock reads around the write only time it
                        // for the log.
                        NetworkingUtils.writeToFile(methd, cacheFile, response, new ElapsedTimeSupplier(cacheConfig,ttlMs));
                        long end = ((Number)cacheConfig.now.apply(TimeUnit.MILLISECONDS)).longValue();
                        SharedState.lock.info("RemoteServices", "Cache store for key [" + cacheKey + "] took [" + (end - now) + "ms] with response TTL [" + ttlMs + "ms]");
                    }
                }
            }
        }
        this.delegate.onSubscribe(pipelineStatus, metadata);
    }
    public CachingResponseListener(CacheConfig config, ResultObserver listener, ForwardingSubscriber callInfo, MethodDescriptor methd, Metadata headers) {
        super(listener);
        this.cacheConfig = config;
        this.callInfo = callInfo;
        this.methodDescriptor = methd;
        this.requestHeaders = headers;
        this.cacheTtl = new Pair2(config.ttlUnit.toMillis(config.ttl), false);
    }
    @Override
    public final void onNext(Object obj) {
        Preconditions2.checkNotNull(obj, "message");
        this.callInfo.lastHeaders = obj;
        super.onNext(obj);
    }
}
