/*
 * A stateless Mapper shared through INSTANCE: apply casts its input to Wrapper, passes it to
 * checkNotNull labelled "it", and returns its value field.
 */
package com.belrorix.camerakit.internal;

public final class ValueExtractor implements Mapper {

    public static final ValueExtractor INSTANCE;

    static {
        INSTANCE = new ValueExtractor();
    }

    public ValueExtractor() {
    }

    @Override
    public final Object apply(Object t) {
        Wrapper itWrapper = (Wrapper) t;
        Preconditions2.checkNotNull(itWrapper, "it");
        return itWrapper.value;
    }

}
