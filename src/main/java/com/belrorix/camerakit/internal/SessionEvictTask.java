/*
 * Task that, when run, removes the entry for its fixed sessionId from session.x while holding the
 * session's lock, then returns -1.
 */
package com.belrorix.camerakit.internal;

public final class SessionEvictTask extends l05 {
    public final h90 session;
    public final int sessionId;

    public SessionEvictTask(String sessionSpaceKey, h90 session, int currentSessionId, ew1 logger) {
        super(sessionSpaceKey, true);
        this.session = session;
        this.sessionId = currentSessionId;
    }

    @Override
    public final long a() {
        h90 session = this.session;
        int id = this.sessionId;
        synchronized (session) {
            session.x.remove(id);
        }
        return -1L;
    }
}
