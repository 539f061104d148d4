/*
 * Mutable serializable holder for one value; toString prints the value, or "null" when unset.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
