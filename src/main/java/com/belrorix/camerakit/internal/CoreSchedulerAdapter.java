/*
 * Message builder whose starting point is the default CoreMessage instance.
 */
package com.belrorix.camerakit.internal;

public final class CoreSchedulerAdapter extends MessageBuilder {
    public CoreSchedulerAdapter() {
        super(CoreMessage.getDefaultInstance());
    }
}
