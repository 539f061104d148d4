/*
 * Mapper that turns each lens into an iq3 by passing it to the repository's d.a lookup and casting
 * the result; a null lens fails the parameter check.
 */
package com.belrorix.camerakit.internal;

public final class er1 implements Mapper {
    public final nd5 a;

    public er1(nd5 lensRepository) {
        this.a = lensRepository;
    }

    @Override
    public final Object apply(Object obj) {
        ij1 lens = (ij1) obj;
        Preconditions2.checkNotNullParameter(lens, "lens");
        return (iq3) this.a.d.a(lens);
    }
}
