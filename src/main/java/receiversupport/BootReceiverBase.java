/*
 * Injects the receiver's fields from the app-wide Hilt component on the first boot broadcast. The
 * cast means only a BootCompleteReceiver subclass can use it, and a subclass that overrides
 * onReceive has to call super before reading its injected fields.
 */
package receiversupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendaro.wingsforlifeworldrun.service.receiver.BootCompleteReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import injection.ApplicationInjector;

/**
 * Receiver base that injects BootCompleteReceiver from the app-wide component on its first
 * onReceive, before the subclass reads its fields.
 */
public abstract class BootReceiverBase extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The volatile flag skips the lock once it is set. The second check inside the lock stops two
    // concurrent first calls from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((ApplicationInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectBootCompleteReceiver((BootCompleteReceiver) this);
          // The flag is set only after injection returns, so if injection throws, the next call
          // tries again.
          injected = true;
        }
      }
    }
  }
}
