/*
 * Stateless singleton supplier that returns System.nanoTime() boxed as a Long on every get.
 */
package com.belrorix.camerakit.internal;

public final class NanoTimeClock extends LambdaBase implements Supplier {
    public static final NanoTimeClock INSTANCE = new NanoTimeClock();

    public NanoTimeClock() {
        super(0);
    }

    @Override
    public final Object get() {
        return System.nanoTime();
    }
}
