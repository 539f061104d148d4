package com.belrorix.camerakit.internal;

import android.content.Context;

import java.net.URI;

public final class ProviderUriSupplier implements Provider3 {
    public final ContextHolder contextProvider;

    public ProviderUriSupplier(ContextHolder contextHolder) {
        this.contextProvider = contextHolder;
    }

    @Override
    public Object get() {
        // The package name is read from the context at call time, so the URI is never cached.
        URI uri = URI.create("content://" + ((Context) this.contextProvider.get()).getPackageName() + ".provider");
        Preconditions2.checkNotNullExpressionValue(uri, "create(\"content://${cont\u2026t.packageName}.provider\")");
        return uri;
    }
}
