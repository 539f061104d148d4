package com.belrorix.camerakit.internal;

/**
 * Shuts down the owner of an {@link AuthorityChannel}.
 */
public final class SessionCloseTask implements Runnable {

    public final AuthorityChannel session;

    public SessionCloseTask(AuthorityChannel session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // Shuts down the channel's owner, not the channel itself; a null owner throws
        // NullPointerException.
        this.session.owner.shutdown();
    }

}
