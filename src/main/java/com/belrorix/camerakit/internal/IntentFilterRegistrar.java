/*
 * Single-method contract that registers with a CompletableCreateEmitter and may throw for a
 * malformed MIME type.
 */
package com.belrorix.camerakit.internal;

import android.content.IntentFilter;

public interface IntentFilterRegistrar {
    void register(CompletableCreateEmitter subscriptionBridge) throws IntentFilter.MalformedMimeTypeException;
}
