/*
 * Builds a LensesModule from a ViewBuilder. withConfig stores a config on the builder. build()
 * builds a CarouselDataProvider and takes from it a LazyFlowHolder, a ViewObservable and an
 * observable source, then passes these and this object to the new module.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class ViewModelBuilder implements ConfigurableBuilder {
    public final SessionFactoryProvider sessionFactory;
    public final ViewBuilder builder;
    public final ConfigProvider configProvider;
    public final Consumer onReady;

    public ViewModelBuilder(
            ConfigProvider configProvider,
            ViewBuilder builder,
            SessionFactoryProvider sessionFactory,
            Consumer onReady
    ) {
        this.configProvider = configProvider;
        this.builder = builder;
        this.sessionFactory = sessionFactory;
        this.onReady = onReady;
    }

    @Override
    public Builder withConfig(ObserverWrapper value) {
        // Writes straight into the ViewBuilder and returns this for chaining, so the config
        // affects the next build().
        builder.config = value;
        return this;
    }

    @Override
    public Object build() {
        // The builder's result is cast to CarouselDataProvider; any other type throws
        // ClassCastException here.
        CarouselDataProvider configBridgeModule = (CarouselDataProvider) builder.build();
        LazyFlowHolder sessionFactoryProvider = (LazyFlowHolder) configBridgeModule.lazyFlowHolderProvider.get();
        ViewObservable svcProvider = (ViewObservable) configBridgeModule.compositeViewProvider.get();
        Observable configContainer = configBridgeModule.getObservable().toObservable().toObservableSource();
        return new LensesModule(this, sessionFactoryProvider, configContainer, configBridgeModule, svcProvider);
    }
}
