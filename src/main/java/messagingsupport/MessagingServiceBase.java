/*
 * The component manager is created lazily and shared across threads. onCreate reads the component
 * through generatedComponent, so its first call there creates the manager.
 */
package messagingsupport;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.rendaro.wingsforlifeworldrun.service.messaging.WflFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import messaging.ServiceInjector;

/**
 * Service base that injects WflFirebaseMessagingService from the service component before
 * super.onCreate.
 */
public abstract class MessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and the lock mean only one manager is ever
    // created, even when threads race, and later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag stops a repeated onCreate on the same instance from injecting twice.
    if (!injected) {
      injected = true;
      ((ServiceInjector) generatedComponent()).injectWflFirebaseMessagingService((WflFirebaseMessagingService) this);
    }
    super.onCreate();
  }
}
