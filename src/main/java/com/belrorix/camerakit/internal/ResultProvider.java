/*
 * On each get, reads the processor from the component's processor provider, which needs the
 * component to be a LensComponentImpl, and fails when that processor is null.
 */
package com.belrorix.camerakit.internal;

public final class ResultProvider implements Provider3 {

    public ResultProvider(LensComponent lensCore) {
        this.component = lensCore;
    }

    @Override
    public final Object get() {
        LensComponentImpl impl = (LensComponentImpl) component;
        ProcessorBase processor = (ProcessorBase) impl.processor.get();
        NullChecks.requireNonNull(processor);
        return processor;
    }

    public final LensComponent component;
}
