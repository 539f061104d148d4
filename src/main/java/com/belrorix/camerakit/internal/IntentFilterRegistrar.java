package com.belrorix.camerakit.internal;

import android.content.IntentFilter;

public interface IntentFilterRegistrar {
    /**
     * Callers must handle a malformed MIME type raised during registration.
     */
    void register(Subscription4 subscriptionBridge) throws IntentFilter.MalformedMimeTypeException;
}
