/*
 * Builds a fresh CacheSizeConfig on each get and lets an optional caller-supplied block adjust it
 * before returning.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class ExternalOptionsProvider5 implements Provider3 {

    public final ValueHolder optionsHolder;

    public ExternalOptionsProvider5(ValueHolder optionsHolder) {
        this.optionsHolder = optionsHolder;
    }

    @Override
    public Object get() {
        // The holder must already contain an AtomicReference, and the check below rejects a null
        // holder value.
        AtomicReference externalOptions = (AtomicReference) optionsHolder.value;
        Preconditions2.checkNotNull(externalOptions, "externalOptions");
        CacheSizeConfig cacheSizeConfig = new CacheSizeConfig();
        TouchGestureCallbacks options = (TouchGestureCallbacks) externalOptions.get();
        // If no options are set or the onLongPress block is null, the config is returned with its
        // defaults unchanged.
        if (options != null) {
            Consumer optionsBlock = options.onLongPress;
            if (optionsBlock != null) {
                optionsBlock.accept(cacheSizeConfig);
            }
        }
        return cacheSizeConfig;
    }
}
