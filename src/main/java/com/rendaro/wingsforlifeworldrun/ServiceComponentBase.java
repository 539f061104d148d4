/*
 * Abstract type grouping the injector interfaces a service-scoped component implements: the audio,
 * messaging and foreground running services, plus Hilt's service component.
 */
package com.rendaro.wingsforlifeworldrun;

import com.rendaro.wingsforlifeworldrun.service.audio.AudioServiceInjector;
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import messaging.ServiceInjector;

public abstract class ServiceComponentBase implements AudioServiceInjector, ServiceInjector, ForegroundRunningServiceInjector, ServiceComponent, GeneratedComponent {
}
