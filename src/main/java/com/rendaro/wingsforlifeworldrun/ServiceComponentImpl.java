/*
 * Injects the app's services by copying values from the app-wide component into their fields. It
 * keeps nothing but that component, so each inject call reads the providers afresh. The audio
 * service also gets a new AudioTriggerPlayer, assembled from the application context and seven
 * repositories or handlers.
 */
package com.rendaro.wingsforlifeworldrun;

import android.app.Service;
import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.rendaro.wingsforlifeworldrun.service.audio.AudioService;
import com.rendaro.wingsforlifeworldrun.service.audio.AudioTriggerPlayer;
import com.rendaro.wingsforlifeworldrun.service.messaging.WflFirebaseMessagingService;
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService;

/**
 * A component whose lifetime is the life of the service.
 */
final class ServiceComponentImpl extends ServiceComponentBase {
  public final AppComponent singletonCImpl;

  public ServiceComponentImpl(AppComponent singletonCImpl, Service serviceParam,
      ServiceComponentToken token) {
    this(singletonCImpl, serviceParam);
  }

  /**
   * The service argument is accepted but not kept.
   */
  private ServiceComponentImpl(AppComponent singletonCImpl, Service serviceParam) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public void inject(final AudioService audioService) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule);
    // A new player is built on each inject call. The audio and running-state repository providers
    // are read again for the fields below, so those fields share the player's instances only if
    // the providers return the same object.
    audioService.audioManager = new AudioTriggerPlayer(context, singletonCImpl.raceTimeRepositoryProvider.get(), singletonCImpl.runningStateRepositoryProvider.get(), singletonCImpl.carDataRepositoryProvider.get(), singletonCImpl.networkTimeRepositoryProvider.get(), singletonCImpl.audioRepositoryProvider.get(), singletonCImpl.audioTriggerHandlerProvider.get(), singletonCImpl.audioLoggingRepositoryProvider.get());
    audioService.audioRepository = singletonCImpl.audioRepositoryProvider.get();
    audioService.runningStateRepository = singletonCImpl.runningStateRepositoryProvider.get();
    audioService.localNotificationManager = singletonCImpl.liveActivityNotifierProvider.get();
  }

  @Override
  public void inject(final ForegroundRunningService foregroundRunningService) {
    // Both fields come from the same providers used for the audio service.
    foregroundRunningService.runningStateRepository = singletonCImpl.runningStateRepositoryProvider.get();
    foregroundRunningService.localNotificationManager = singletonCImpl.liveActivityNotifierProvider.get();
  }

  @Override
  public void injectWflFirebaseMessagingService(
      final WflFirebaseMessagingService wflFirebaseMessagingService) {
    wflFirebaseMessagingService.firebaseMessagingRepository = singletonCImpl.configSinkProvider.get();
  }
}
