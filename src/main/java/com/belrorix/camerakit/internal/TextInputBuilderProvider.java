/*
 * Builds a new TextInputPresenter for lens text input on each get, from a component, an observable
 * of view groups and a callback supplied by providers. The builder gets the component as both
 * component and owner, an inflater factory built on a lazily created themed context from the
 * component's context, an enabled stream that starts and stays false, and the callback as its
 * delegate. The presenter then pairs that builder with the view groups.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.rendaro.wingsforlifeworldrun.R;

public final class TextInputBuilderProvider implements Provider3 {
    public final AppSessionProvider callbackProvider;
    public final InstanceFactory componentFactory;
    public final Provider3 viewGroupProvider;

    public TextInputBuilderProvider(InstanceFactory instanceFactory, Provider3 provider, AppSessionProvider appSessionProvider) {
        this.componentFactory = instanceFactory;
        this.viewGroupProvider = provider;
        this.callbackProvider = appSessionProvider;
    }

    @Override
    public final Object get() {
        LensesComponent component = (LensesComponent) this.componentFactory.instance;
        Observable viewGroups = (Observable) this.viewGroupProvider.get();
        Callback callback = (Callback) this.callbackProvider.get();
        // The component must also be a ContextOwner, or the cast below throws ClassCastException.
        Preconditions2.checkParameterNotNull(component, "component");
        Preconditions2.checkParameterNotNull(viewGroups, "viewGroupProvider");
        TextInputBuilder builder = new TextInputBuilder();
        builder.component = component;
        builder.owner = component;
        Context context = ((ContextOwner) component).getContext();
        Integer theme = R.style.ThemeOverlay_CameraKit_Lenses_Input;
        ThemedContextFactory themedContextFactory = new ThemedContextFactory(theme, context);
        LazyValue lazyValue = new LazyValue(themedContextFactory);
        builder.asyncLayoutInflaterFactory = new ViewInflaterFactory(lazyValue);
        builder.enabled = Observable.just(Boolean.FALSE);
        builder.delegate = callback;
        return new TextInputPresenter(builder, viewGroups);
    }
}
