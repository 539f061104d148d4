package com.belrorix.camerakit.internal;

import android.view.TextureView;

import com.rendaro.wingsforlifeworldrun.R;

import java.util.concurrent.atomic.AtomicReference;

public final class en implements vn {
    public final a53 a;
    public final vn b;
    public final vn c;

    public en(a53 optionsFactory,
              vn asyncLayoutInflaterFactoryProvider,
              vn compositeViewProvider) {
        this.a = optionsFactory;
        this.b = asyncLayoutInflaterFactoryProvider;
        this.c = compositeViewProvider;
    }

    @Override
    public final Object get() {
        AtomicReference atomicReference = (AtomicReference) a.a;
        ds3 asyncLayoutInflaterFactory = (ds3) b.get();
        bo5 compositeView = (bo5) c.get();
        mm2.j(atomicReference, "externalOptions");
        mm2.j(asyncLayoutInflaterFactory, "asyncLayoutInflaterFactory");
        mm2.j(compositeView, "compositeView");
        e21 options = (e21) atomicReference.get();
        return options != null && options.c
                ? compositeView.Q(s62.a).w(new rl2(R.layout.camera_kit_preview, TextureView.class, true, asyncLayoutInflaterFactory, null, true, false, false)).P().V()
                : gj.a;
    }
}
