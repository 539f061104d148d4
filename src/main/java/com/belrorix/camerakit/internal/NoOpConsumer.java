/*
 * Consumer that accepts a value and keeps nothing. A non-ToggleControl argument throws
 * ClassCastException, while null passes the cast.
 */
package com.belrorix.camerakit.internal;

import app.lenses.bridge.ToggleControl;
import common.Consumer;

public final class NoOpConsumer implements Consumer {

    @Override
    public final void accept(Object o) {
        // Only checks the argument's type.
        ToggleControl toggleControl = (ToggleControl) o;
    }
}
