/*
 * Callback given the subscriber for each new subscription.
 */
package com.belrorix.camerakit.internal;

public interface CompletionCallback{
    void onSubscribe(Subscriber subscriber);
}
