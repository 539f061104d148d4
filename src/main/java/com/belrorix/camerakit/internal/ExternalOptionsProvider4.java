/*
 * Provider that builds a fresh ResettableFlag on each get and lets externally supplied touch
 * gesture options configure it. The holder's instance must be a non-null AtomicReference. The
 * options it currently holds may be null, and a null onView consumer is skipped; in either case
 * the flag is returned untouched.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class ExternalOptionsProvider4 implements Provider3 {
    public final InstanceFactory optionsHolder;

    public ExternalOptionsProvider4(InstanceFactory instanceFactory) {
        this.optionsHolder = instanceFactory;
    }

    @Override
    public final Object get() {
        AtomicReference externalOptions = (AtomicReference) this.optionsHolder.instance;
        Preconditions2.checkNotNull(externalOptions, "externalOptions");
        ResettableFlag resettableFlag = new ResettableFlag();
        TouchGestureCallbacks options = (TouchGestureCallbacks) externalOptions.get();
        if (options != null) {
            Consumer onView = options.onView;
            if (onView != null) {
                onView.accept(resettableFlag);
            }
        }
        return resettableFlag;
    }
}
