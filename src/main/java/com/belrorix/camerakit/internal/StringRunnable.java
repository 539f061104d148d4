/*
 * Runnable that hands its stored message string to the target callback's onMessage each time it
 * runs, on whichever thread runs it.
 */
package com.belrorix.camerakit.internal;

public final class StringRunnable implements Runnable {
    public final MessageTarget target;
    public final String message;

    public StringRunnable(MessageTarget target, String message) {
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        int flag = RuntimeFlags.value;
        target.callback.onMessage(message);
    }

}
