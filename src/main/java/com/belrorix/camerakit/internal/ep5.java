/*
 * Provides the rotation stream for input frames according to the processor configuration's
 * InputFrameRotationBehavior. Screen orientation yields gj.a, assumed portrait yields a single 0,
 * and any other value builds a stream from iv5 over the context and the dl.a orientation mapper.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class ep5 implements Provider3 {
    public final qh5 a;
    public final Provider3 b;

    public ep5(qh5 contextProvider, Provider3 processorConfigProvider) {
        this.a = contextProvider;
        this.b = processorConfigProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.a.get();
        LensesComponent.Processor.a_2 configuration = (LensesComponent.Processor.a_2) this.b.get();
        Preconditions2.checkNotNullParameter(configuration, "processorConfiguration");
        LensesComponent.Processor.InputFrameRotationBehavior behavior = configuration.b();
        Observable rotation;
        switch (behavior) {
            case USE_SCREEN_ORIENTATION:
                rotation = gj.a;
                break;
            // Portrait is modelled as a constant rotation of 0 emitted once.
            case ASSUME_PORTRAIT_ORIENTATION:
                rotation = Observable.just(0);
                break;
            // Every other behaviour lands here and builds its stream through Observable.p with an
            // iv5 over the context.
            default:
                dl mapper = dl.a;
                Preconditions2.checkNotNullParameter(mapper, "orientationToRotationMapper");
                rotation = Observable.p(new iv5(context, mapper)).M().P().V();
                break;
        }
        return rotation;
    }
}
