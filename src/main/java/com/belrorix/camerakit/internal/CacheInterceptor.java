/*
 * Builds each call by first asking the next processor for its call, then wrapping that call in an
 * AuthHeaderInterceptor together with the four values held since construction.
 */
package com.belrorix.camerakit.internal;

public final class CacheInterceptor implements LensLoaderFactory {
    public final ApplicationInfo2 cache;
    public final String cacheKey;
    public final StringProviderAdapter cachePolicy;
    public final SafeLazy clock;

    public CacheInterceptor(ApplicationInfo2 cache, String cacheKey, StringProviderAdapter cachePolicy, SafeLazy clock) {
        this.cache = cache;
        this.cacheKey = cacheKey;
        this.cachePolicy = cachePolicy;
        this.clock = clock;
    }

    @Override
    public final StreamEventListener create(MethodDescriptor method, CallContext callContext, ProcessorBase next) {
        Preconditions2.checkParameterNotNull(method, "method");
        Preconditions2.checkParameterNotNull(next, "next");
        // The downstream call is created first because it is the wrapper's last constructor
        // argument. callContext is passed on without a null check, unlike method and next.
        StreamEventListener call = next.newCall(method, callContext);
        return new AuthHeaderInterceptor(this.cache, this.cacheKey, this.cachePolicy, this.clock, call);
    }
}
