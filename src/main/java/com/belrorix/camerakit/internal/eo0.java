package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Set;

public final class eo0 extends qx2 implements ds3 {
    public final v35 b;
    public final ia3 c;
    public final l02 d;
    public final Object e;
    public final ds3 f;

    public eo0(v35 property, ia3 prepare, l02 loader, Object key, ds3 callback) {
        super(1);
        this.b = property;
        this.c = prepare;
        this.d = loader;
        this.e = key;
        this.f = callback;
    }

    @Override
    public final Object a(Object lSCoreManagerWrapper) {
        ds3 callback = this.f;
        mm2.j((LSCoreManagerWrapper) lSCoreManagerWrapper, "");
        v35 property = this.b;
        if (!mt1.a((g46) property.get())) {
            this.c.a();
            vv1 empty = vv1.a;
            Set result;
            try {
                result = this.d.d(this.e);
            } catch (Throwable th) {
                callback.a(empty);
                throw th;
            }
            callback.a(result);
            property.a(result);
        }
        return x26.a;
    }
}
