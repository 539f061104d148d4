/*
 * Provider that fetches the processor builder, calls its onReady, and then returns a new
 * TrackingConfiguration whose flags are fixed and do not depend on the builder.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class ProcessorConfigProvider implements Provider3 {
    public final Provider3 configProvider;

    public ProcessorConfigProvider(Provider3 provider) {
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        LensesComponent.Processor.LensesProcessorBuilder lensesProcessorBuilder = (LensesComponent.Processor.LensesProcessorBuilder) this.configProvider.get();
        Preconditions2.checkNotNullParameter(lensesProcessorBuilder, "processorConfiguration");
        // onReady runs on every get call, before the configuration is built.
        lensesProcessorBuilder.onReady();
        return new TrackingConfiguration(true, true, false, false, false, false, true, false);
    }
}
