package com.belrorix.camerakit.internal;

/** Builds RemoteApiSpecsResponse messages. */
public final class DefaultSchedulerHolder extends MessageBuilder {
    public DefaultSchedulerHolder() {
        super(RemoteApiSpecsResponse.getDefaultInstance());
    }
}
