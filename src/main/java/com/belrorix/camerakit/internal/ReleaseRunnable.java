/*
 * When run, passes AlwaysTruePredicate to the session's subscriptions.accept.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseRunnable implements IoAction {
    public final LensCoreSession session;

    public ReleaseRunnable(LensCoreSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.subscriptions.accept(AlwaysTruePredicate.INSTANCE);
    }
}
