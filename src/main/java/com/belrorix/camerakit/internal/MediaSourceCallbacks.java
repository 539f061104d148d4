/*
 * Per-encoding callbacks that return a media stream and an int status, plus a shared EMPTY
 * companion.
 */
package com.belrorix.camerakit.internal;

public interface MediaSourceCallbacks {

    public abstract MediaStream getStream(EncodingSpec encoding);

    public abstract int getStatus(EncodingSpec encoding);

    public static final CallbacksCompanion EMPTY = new CallbacksCompanion();
}
