/*
 * Builds the text input lens component and also acts as the event source for text input observers.
 * build() gets the session from the parent component and derives shared input streams scheduled on
 * the lens policy. It then wires an inflated text input layout into the builder's view stream and
 * delegates to the builder. subscribe records the latest observer in textInputListener; the attach
 * callback created in build receives this builder.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import com.rendaro.wingsforlifeworldrun.R;

import java.util.concurrent.atomic.AtomicReference;

public final class TextInputBuilder implements Builder, EventQueue {

    public final ViewComponentBuilder builder;
    public final Observable inputs;
    /**
     * Holds the most recently subscribed observer; each subscribe replaces it.
     */
    public final AtomicReference textInputListener;

    public TextInputBuilder(ViewComponentBuilder builder, Observable inputs) {
        this.builder = builder;
        this.inputs = inputs;
        this.textInputListener = new AtomicReference<>();
    }

    @Override
    public final Object build() {
        AttachCallback attachTextInput = new AttachCallback(this);

        ViewComponentBuilder builder = this.builder;
        SharedState.lock.log("TextInputComponent", "Builder#attachToviewGroup");

        // The parent component must be a LensesComponentImpl; any other implementation fails the
        // cast.
        SessionBridge statusCallback =
                ((LensesComponentImpl) (LensesComponent) builder.getComponent()).getDeviceInfo();

        DottedPath userSession = new DottedPath("TextInputComponent.Builder#attachToviewGroup");

        LensesDependencies dependencies = new LensesDependencies(userSession, statusCallback.session);

        Observable filteredInputs = inputs.compose(ItemFilter.INSTANCE);
        LensPolicy lensPolicy = dependencies.lensPolicy;
        // Filtered inputs run on the lens policy scheduler and are then cached and shared, so
        // repeated subscribers reuse one stream.
        SourceSubscribeOperator largeInputs = filteredInputs
                .observeOn(lensPolicy)
                .subscribeOn(lensPolicy)
                .asSource()
                .cache()
                .share();

        Observable shareableInputs = inputs.compose(new ObservableAdapter(largeInputs));

        LensPrefix factory = new LensPrefix(largeInputs, attachTextInput);

        Function12 inflaterFactory = builder.asyncLayoutInflaterFactory;
        // The inflater factory must be set on the builder before build; otherwise an
        // uninitialized-property error is thrown.
        if (inflaterFactory == null) {
            Preconditions2.throwUninitializedPropertyAccess("asyncLayoutInflaterFactory");
            throw null;
        }

        // Each build call generates a fresh view id for the inflated layout.
        int defaultId = View.generateViewId();

        DefaultBindable bindable =
                new DefaultBindable(R.layout.camera_kit_lenses_text_input_view, defaultId, inflaterFactory);

        // The view and input streams are set on the builder ahead of builder.build(), which
        // produces the returned provider.
        builder.viewObservable = inputs.transform(bindable)
                .transform(factory)
                .observeOn(lensPolicy)
                .subscribeOn(lensPolicy)
                .cache()
                .share();
        builder.inputObservable = shareableInputs;

        return (ObservableProvider) builder.build();
    }

    @Override
    public final void subscribe(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer");
        // The observer gets its Disposable before it is stored as the listener; disposing it runs
        // a DetachObserverTask for this observer.
        observer.onSubscribe(Disposable.wrap(new DetachObserverTask(this, observer)));
        textInputListener.set(observer);
    }
}
