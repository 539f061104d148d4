/*
 * Provides the preview-view stream: when the external options held in the shared reference are set
 * and their c flag is true, it maps the composite view onto scheduler s62.a and composes it with
 * an rl2 that inflates the preview layout as a TextureView through the async inflater factory;
 * otherwise it returns gj.a.
 */
package com.belrorix.camerakit.internal;

import android.view.TextureView;

import com.rendaro.wingsforlifeworldrun.R;

import java.util.concurrent.atomic.AtomicReference;

public final class en implements Provider3 {
    public final InstanceFactory a;
    public final Provider3 b;
    public final Provider3 c;

    public en(InstanceFactory optionsFactory,
              Provider3 asyncLayoutInflaterFactoryProvider,
              Provider3 compositeViewProvider) {
        this.a = optionsFactory;
        this.b = asyncLayoutInflaterFactoryProvider;
        this.c = compositeViewProvider;
    }

    @Override
    public final Object get() {
        AtomicReference atomicReference = (AtomicReference) a.a;
        Function12 asyncLayoutInflaterFactory = (Function12) b.get();
        Observable compositeView = (Observable) c.get();
        Preconditions2.checkNotNullParameter(atomicReference, "externalOptions");
        Preconditions2.checkNotNullParameter(asyncLayoutInflaterFactory, "asyncLayoutInflaterFactory");
        Preconditions2.checkNotNullParameter(compositeView, "compositeView");
        // The reference is read once per get call; a null value and a false flag both take the
        // gj.a branch.
        e21 options = (e21) atomicReference.get();
        return options != null && options.c
                ? compositeView.Q(s62.a).w(new rl2(R.layout.camera_kit_preview, TextureView.class, true, asyncLayoutInflaterFactory, null, true, false, false)).P().V()
                : gj.a;
    }
}
