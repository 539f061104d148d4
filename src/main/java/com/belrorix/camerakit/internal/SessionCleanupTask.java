/*
 * Acts only when the owner has no active session. It clears the state only if that state is IDLE,
 * then dispatches CLOSED in either case.
 */
package com.belrorix.camerakit.internal;

public final class SessionCleanupTask implements Runnable {
    public final AuthorityChannel session;

    public SessionCleanupTask(AuthorityChannel session) {
        this.session = session;
    }

    @Override
    public final void run() {
        AuthorityChannel session = this.session;
        if (session.owner.activeSession == null) {
            if (session.state.get() == LensSession.IDLE) {
                session.state.set(null);
            }

            session.owner.eventBus.dispatch(LensSession.CLOSED);
        }
    }
}
