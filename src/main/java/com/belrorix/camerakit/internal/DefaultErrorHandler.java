package com.belrorix.camerakit.internal;

import common.Consumer;

/**
 * The session's error handler until the host gives one: it logs the error. A builder holding it
 * counts as having no handler, so a failed build is thrown to the caller.
 */
public final class DefaultErrorHandler implements Consumer<Throwable> {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    private DefaultErrorHandler() {
    }

    @Override
    public void accept(Throwable error) {
        SharedState.lock.error("DefaultSession", "Unhandled session error", error);
    }
}
