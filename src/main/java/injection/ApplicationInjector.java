package injection;

import com.rendaro.wingsforlifeworldrun.service.receiver.BootCompleteReceiver;

/**
 * Injects the receivers that the app-wide component serves; BootReceiverBase calls it once per
 * receiver instance.
 */
public interface ApplicationInjector {
  void injectBootCompleteReceiver(BootCompleteReceiver receiver);
}
