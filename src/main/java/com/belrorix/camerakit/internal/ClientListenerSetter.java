/*
 * One-argument function that takes an LSCoreManagerWrapper, registers the owning controller's
 * lensSelector as its client interface listener and returns the unit value.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class ClientListenerSetter extends LambdaBase implements Function12 {
    public final LensRequestsController owner;

    public final Object invoke(Object obj) {
        // A non-null argument of any other type fails here with ClassCastException, before the
        // listener is set.
        LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNull(wrapper, "$this$postAndAddToDispose");
        wrapper.setClientInterfaceListener(this.owner.lensSelector);
        return UnitValue.INSTANCE;
    }

    public ClientListenerSetter(LensRequestsController controller) {
        super(1);
        this.owner = controller;
    }
}
