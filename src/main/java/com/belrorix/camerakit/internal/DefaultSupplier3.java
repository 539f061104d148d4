/*
 * Provider that returns Rectangle.EMPTY, passed through Values.wrap, on each get call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSupplier3 implements Provider3 {

    @Override
    public final Object get() {
        return Values.wrap(Rectangle.EMPTY);
    }
}
