/*
 * Runnable that, when run, passes the exception given at construction to the handler's listener
 * through onError.
 */
package com.belrorix.camerakit.internal;

public final class ErrorNotificationTask implements Runnable {
    public final ErrorHandler handler;
    public final Exception error;

    public ErrorNotificationTask(ErrorHandler errorHandler, Exception exc) {
        this.handler = errorHandler;
        this.error = exc;
    }

    @Override
    public final void run() {
        ErrorHandler handler = this.handler;
        int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
        // The listener is read from the handler at run time, not captured at construction.
        handler.listener.onError(this.error);
    }
}
