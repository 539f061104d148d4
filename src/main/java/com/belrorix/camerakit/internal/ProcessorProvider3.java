/*
 * Stateless mapper that ignores each ProcessorEvent's contents and returns the idle processor
 * state singleton, so INSTANCE can be shared.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

/**
 * Maps every [ProcessorEvent] to the same processor state.
 */
public final class ProcessorProvider3 implements Mapper {
    public static final ProcessorProvider3 INSTANCE = new ProcessorProvider3();

    @Override
    public final Object apply(Object obj) {
        Preconditions2.checkNotNullParameter((ProcessorEvent) obj, "it");
        return LensesComponent.Processor.ProcessorState.IdleProcessorState.INSTANCE;
    }
}
