package com.belrorix.camerakit.internal;

import java.lang.reflect.Method;

/**
 * Holds three reflective Method references in final fields; it invokes none of them itself.
 */
public final class ep3 {
    public final Method a;
    public final Method b;
    public final Method c;

    public ep3(Method first, Method second, Method third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
