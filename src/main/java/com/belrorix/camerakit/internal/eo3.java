/*
 * Holder of three final references set once by the constructor, with no behaviour.
 */
package com.belrorix.camerakit.internal;

public final class eo3 {
    public final x1_2 a;
    public final cz b;
    public final sj4 c;

    public eo3(x1_2 first, cz second, sj4 third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
