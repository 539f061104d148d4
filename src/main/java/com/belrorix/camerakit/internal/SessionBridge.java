/*
 * Adapts the schedulers provider to Disposable, forwarding dispose and reading its isDisposed
 * flag, and builds LensesDependencies that share this same session.
 */
package com.belrorix.camerakit.internal;

public final class SessionBridge implements Disposable {

    public final DisposableSchedulersProvider session;

    public SessionBridge(DisposableSchedulersProvider session) {
        this.session = session;
    }

    @Override
    public final void dispose() {
        session.dispose();
    }

    public final LensesDependencies createStream(String label) {
        // The label becomes a DottedPath, and the new dependencies hold this bridge's session.
        DottedPath path = new DottedPath(label);
        return new LensesDependencies(path, session);
    }

    @Override
    public final boolean isDisposed() {
        return session.isDisposed.get();
    }
}
