/*
 * Builds one component by passing seventeen dependencies to ComponentFactory.create. Four come
 * from InstanceFactory holders and are read through their instance field. Twelve come from calling
 * get on Provider3 fields. hostHolder is passed on as a provider without being resolved. The
 * holders and providers are read afresh on each get, so whether repeated calls share objects
 * depends on those providers.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.extension.Extension;

import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

import common.Consumer;

public final class ComponentProvider2 implements Provider3 {
    public final InstanceFactory contextHolder;
    public final InstanceFactory setHolder;
    public final Provider3 socketFactoryProvider;
    public final InstanceFactory keysHolder;
    public final InstanceFactory clientHolder;
    public final Provider3 configProvider;
    public final Provider3 timeoutProvider;
    public final Provider3 registryProvider;
    public final Provider3 metricsProvider;
    public final Provider3 hostHolder;
    public final Provider3 consumerProvider;
    public final Provider3 tokenProvider;
    public final Provider3 schedulerProvider;
    public final Provider3 httpProvider;
    public final Provider3 loggerProvider;
    public final Provider3 agentProvider;
    public final Provider3 sslProvider;

    @Override
    public final Object get() {
        // The argument order here follows the constructor's parameter order, not the order of the
        // field declarations. The casts fix what each source must yield. configProvider must give
        // a Supplier and keysHolder a ProcessorBase. loggerProvider and metricsProvider both give
        // DisplaySink, so if their positions were swapped the code would still compile but the two
        // sinks would be crossed.
        return ComponentFactory.create((Context) this.contextHolder.instance, (Supplier) this.configProvider.get(), (ProcessorBase) this.keysHolder.instance, (ApplicationInfo2) this.clientHolder.instance, (ClientInfo) this.sslProvider.get(), (String) this.tokenProvider.get(), (Consumer) this.consumerProvider.get(), (SessionFactory) this.agentProvider.get(), (Set) this.setHolder.instance, (DisplaySink) this.loggerProvider.get(), (DisplaySink) this.metricsProvider.get(), (SSLSocketFactory) this.socketFactoryProvider.get(), this.hostHolder, (LocaleAwareInterceptor) this.httpProvider.get(), (Extension.Registry) this.registryProvider.get(), (DisposableSchedulersProvider) this.timeoutProvider.get(), (SessionBridge) this.schedulerProvider.get());
    }

    /**
     * Only references are stored here. No provider is called and no holder instance is read until
     * get runs.
     */
    public ComponentProvider2(InstanceFactory contextHolder, Provider3 configProvider, InstanceFactory keysHolder, InstanceFactory clientHolder, Provider3 sslProvider, Provider3 tokenProvider, Provider3 consumerProvider, Provider3 agentProvider, InstanceFactory setHolder, Provider3 loggerProvider, Provider3 metricsProvider, Provider3 socketFactoryProvider, Provider3 hostHolder, Provider3 httpProvider, Provider3 registryProvider, Provider3 timeoutProvider, Provider3 schedulerProvider) {
        super();
        this.contextHolder = contextHolder;
        this.configProvider = configProvider;
        this.keysHolder = keysHolder;
        this.clientHolder = clientHolder;
        this.sslProvider = sslProvider;
        this.tokenProvider = tokenProvider;
        this.consumerProvider = consumerProvider;
        this.agentProvider = agentProvider;
        this.setHolder = setHolder;
        this.loggerProvider = loggerProvider;
        this.metricsProvider = metricsProvider;
        this.socketFactoryProvider = socketFactoryProvider;
        this.hostHolder = hostHolder;
        this.httpProvider = httpProvider;
        this.registryProvider = registryProvider;
        this.timeoutProvider = timeoutProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
