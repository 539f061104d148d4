/*
 * Wraps each lens core stream in a LensCoreBinding. Its TeeSubscriber feeds the owner's state
 * holder together with a new LensCoreRef built around that stream.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreMapper3 implements Mapper {
    public final LensLifecycleController owner;

    public LensCoreMapper3(LensLifecycleController owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        Observable observable = (Observable) obj;
        Preconditions2.checkNotNull(observable, "lensCore");
        // The holder is read from the owner on every call, so each mapped stream uses whichever
        // holder the owner has at that time.
        LensCoreRef stateHolder = this.owner.stateHolder;
        LensCoreRef wrapper = new LensCoreRef(observable);
        stateHolder.getClass();

        TeeSubscriber subscriberBridge = new TeeSubscriber(stateHolder, wrapper);
        return new LensCoreBinding(subscriberBridge, observable);
    }
}
