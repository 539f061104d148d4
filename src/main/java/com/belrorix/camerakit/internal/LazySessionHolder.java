/*
 * Defers building the session until getSession is first called. The session is held in a lazy
 * value created with the PUBLICATION mode and a creator that receives this holder.
 */
package com.belrorix.camerakit.internal;

public final class LazySessionHolder implements SessionSource {
    public final LensCoreContext lensCore;
    public final Object lazySession;

    public LazySessionHolder(LensCoreContext lensCore) {
        Checks.checkNotNull(lensCore, "lensCore");
        this.lensCore = lensCore;
        this.lazySession = LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION,
                new LensCoreCreator(this));
    }

    @Override
    public final FilterApplicator getSession() {
        return (FilterApplicator) ((SafeLazy) this.lazySession).getValue();
    }
}
