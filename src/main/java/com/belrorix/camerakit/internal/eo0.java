package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Set;

/**
 * Callback invoked with a core wrapper: unless the disposable held in property is already
 * disposed, it runs the prepare supplier, loads a set for the key through the loader, passes it to
 * the callback and stores it in property. A non-null wrapper is required, though its value is
 * otherwise unused.
 */
public final class eo0 extends LambdaBase implements Function12 {
    public final v35 b;
    public final Supplier c;
    public final l02 d;
    public final Object e;
    public final Function12 f;

    public eo0(v35 property, Supplier prepare, l02 loader, Object key, Function12 callback) {
        super(1);
        this.b = property;
        this.c = prepare;
        this.d = loader;
        this.e = key;
        this.f = callback;
    }

    @Override
    public final Object invoke(Object lSCoreManagerWrapper) {
        Function12 callback = this.f;
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) lSCoreManagerWrapper, "");
        v35 property = this.b;
        if (!DisposableHelper.isDisposed((Disposable) property.get())) {
            this.c.get();
            vv1 empty = vv1.a;
            Set result;
            try {
                result = this.d.d(this.e);
            } catch (Throwable th) {
                callback.a(empty);
                throw th;
            }
            callback.invoke(result);
            property.a(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
