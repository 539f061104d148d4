package com.rendaro.wingsforlifeworldrun;

import android.app.Service;
import android.content.Context;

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
   * serviceParam is not stored; injections read only from the app-wide component.
   */
  private ServiceComponentImpl(AppComponent singletonCImpl, Service serviceParam) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public void inject(final AudioService audioService) {
    // The context comes from the module built around the application object, not from this
    // service.
    Context context = singletonCImpl.applicationContextModule.a;
    ca.d_2.d(context);
    // A new AudioTriggerPlayer is created on every inject call, while its eight dependencies come
    // from app-wide providers.
    audioService.audioManager = new AudioTriggerPlayer(context, singletonCImpl.accountRepository.get(), singletonCImpl.runningStateRepository.get(), singletonCImpl.timeRepository.get(), singletonCImpl.sessionManager.get(), singletonCImpl.audioRepository.get(), singletonCImpl.audioTriggerHandlerProvider.get(), singletonCImpl.audioLoggingRepository.get());
    audioService.audioRepository = singletonCImpl.audioRepository.get();
    audioService.runningStateRepository = singletonCImpl.runningStateRepository.get();
    audioService.localNotificationManager = singletonCImpl.liveActivityNotifier.get();
  }

  @Override
  public void inject(final ForegroundRunningService foregroundRunningService) {
    foregroundRunningService.runningStateRepository = singletonCImpl.runningStateRepository.get();
    foregroundRunningService.localNotificationManager = singletonCImpl.liveActivityNotifier.get();
  }

  @Override
  public void injectWflFirebaseMessagingService(
      final WflFirebaseMessagingService wflFirebaseMessagingService) {
    // Only one field is set for the messaging service, from the configSink provider.
    wflFirebaseMessagingService.messagingRepository = singletonCImpl.configSink.get();
  }
}
