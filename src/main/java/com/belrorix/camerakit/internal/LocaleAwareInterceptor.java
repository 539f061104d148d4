/*
 * Call-interceptor factory: for each method, create first asks the next processor for the real
 * call, then wraps it in an InterceptedCall that keeps a reference to this instance. The instance
 * holds the app version, a version supplier, the locale captured at construction, a random UUID
 * provider, and a cachedValue reference that CachedStringSupplier reads.
 */
package com.belrorix.camerakit.internal;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class LocaleAwareInterceptor implements LensLoaderFactory {

    public final String appVersion;
    public final Supplier versionSupplier;
    public final Locale locale;
    public final RandomUuidProvider options;
    public final AtomicReference cachedValue;

    public LocaleAwareInterceptor(String appVersion, Supplier versionSupplier) {
        // The locale is read once here, so this instance does not see later changes to the default
        // locale.
        Locale locale = Locale.getDefault();
        Preconditions2.checkNotNullExpressionValue(locale, "getDefault()");
        RandomUuidProvider randomUuidProvider = RandomUuidProvider.INSTANCE;
        this.appVersion = appVersion;
        this.versionSupplier = versionSupplier;
        this.locale = locale;
        this.options = randomUuidProvider;
        this.cachedValue = new AtomicReference();
    }

    @Override
    public final StreamEventListener create(MethodDescriptor method, CallContext callContext, ProcessorBase next) {
        Preconditions2.checkNotNullParameter(method, "method");
        Preconditions2.checkNotNullParameter(next, "next");
        // The delegate call is created before it is wrapped; callContext is passed through without
        // a null check.
        return new InterceptedCall(method, this, next.newCall(method, callContext));
    }
}
