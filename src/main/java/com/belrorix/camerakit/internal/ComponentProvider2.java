package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.extension.Extension;

import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

import common.Consumer;

/**
 * Builds a fresh component on every get call; nothing is cached here.
 */
public final class ComponentProvider2 implements Provider3 {
    public final InstanceFactory contextHolder;
    public final InstanceFactory setHolder;
    public final Provider2 socketFactoryProvider;
    public final InstanceFactory keysHolder;
    public final InstanceFactory clientHolder;
    public final Provider2 configProvider;
    public final Provider2 timeoutProvider;
    public final Provider2 registryProvider;
    public final Provider2 metricsProvider;
    public final Provider2 hostHolder;
    public final Provider2 consumerProvider;
    public final Provider2 tokenProvider;
    public final Provider2 schedulerProvider;
    public final Provider2 httpProvider;
    public final Provider2 loggerProvider;
    public final Provider2 agentProvider;
    public final Provider2 sslProvider;

    @Override
    public final Object get() {
        // Instance factories contribute their fixed instances, while providers are asked again on
        // every call. hostHolder is passed as the provider itself, so its value is not resolved
        // here. Argument order must match ComponentFactory.create exactly, since several
        // parameters share a type: swapping the two DisplaySink providers would still compile.
        return ComponentFactory.create((Context) this.contextHolder.instance, (Supplier) this.configProvider.get(), (ProcessorBase) this.keysHolder.instance, (ApplicationInfo2) this.clientHolder.instance, (ClientInfo) this.sslProvider.get(), (String) this.tokenProvider.get(), (Consumer) this.consumerProvider.get(), (SessionFactory) this.agentProvider.get(), (Set) this.setHolder.instance, (DisplaySink) this.loggerProvider.get(), (DisplaySink) this.metricsProvider.get(), (SSLSocketFactory) this.socketFactoryProvider.get(), this.hostHolder, (LocaleAwareInterceptor) this.httpProvider.get(), (Extension.Registry) this.registryProvider.get(), (DisposableSchedulersProvider) this.timeoutProvider.get(), (SessionBridge) this.schedulerProvider.get());
    }

    public ComponentProvider2(InstanceFactory contextHolder, Provider2 configProvider, InstanceFactory keysHolder, InstanceFactory clientHolder, Provider2 sslProvider, Provider2 tokenProvider, Provider2 consumerProvider, Provider2 agentProvider, InstanceFactory setHolder, Provider2 loggerProvider, Provider2 metricsProvider, Provider2 socketFactoryProvider, Provider2 hostHolder, Provider2 httpProvider, Provider2 registryProvider, Provider2 timeoutProvider, Provider2 schedulerProvider) {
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
