/*
 * Mutable serializable long holder whose toString prints only the number, so 42 prints as "42".
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class CounterValue implements Serializable {
    public long value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
