/*
 * Pairs the fixed ModelState factory with each ModelEntry it receives, factory first, as a new
 * Pair2.
 */
package com.belrorix.camerakit.internal;

public final class WrapperMapper implements Mapper {

    public final ModelState factory;

    public WrapperMapper(ModelState factory) {
        this.factory = factory;
    }

    @Override
    public final Object apply(Object o) {
        ModelEntry watermarkEnabled = (ModelEntry) o;
        Preconditions2.checkNotNullParameter(watermarkEnabled, "it");

        return new Pair2(factory, watermarkEnabled);
    }
}
