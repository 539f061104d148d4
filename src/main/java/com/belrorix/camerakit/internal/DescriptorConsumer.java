/*
 * On each call the argument is cast and checked for null, then the dispatcher and its listener are
 * looked up again rather than cached.
 */
package com.belrorix.camerakit.internal;

/**
 * Forwards service descriptors to the listener of the owner's dispatcher.
 */
public final class DescriptorConsumer implements Observer2 {
    public final LensCore owner;

    public DescriptorConsumer(LensCore owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        // An argument of any other type fails here with ClassCastException, before the null check
        // runs.
        ServiceDescriptor descriptor = (ServiceDescriptor)obj;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.owner.getDispatcher().getListener().accept(descriptor);
    }
}
