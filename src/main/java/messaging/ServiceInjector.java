package messaging;

import com.rendaro.wingsforlifeworldrun.service.messaging.WflFirebaseMessagingService;

/**
 * Injects the push messaging service; MessagingServiceBase calls it once per instance, before
 * super.onCreate.
 */
public interface ServiceInjector {
  void injectWflFirebaseMessagingService(WflFirebaseMessagingService wflFirebaseMessagingService);
}
