package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class ep5 implements vn {
    public final qh5 a;
    public final vn b;

    public ep5(qh5 contextProvider, vn processorConfigProvider) {
        this.a = contextProvider;
        this.b = processorConfigProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.a.get();
        LensesComponent.Processor.a_2 configuration = (LensesComponent.Processor.a_2) this.b.get();
        mm2.j(configuration, "processorConfiguration");
        LensesComponent.Processor.InputFrameRotationBehavior behavior = configuration.b();
        bo5 rotation;
        switch (behavior) {
            case USE_SCREEN_ORIENTATION:
                rotation = gj.a;
                break;
            case ASSUME_PORTRAIT_ORIENTATION:
                rotation = bo5.O(0);
                break;
            default:
                dl mapper = dl.a;
                mm2.j(mapper, "orientationToRotationMapper");
                rotation = bo5.p(new iv5(context, mapper)).M().P().V();
                break;
        }
        return rotation;
    }
}
