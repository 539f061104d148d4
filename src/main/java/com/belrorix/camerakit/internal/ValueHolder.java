/*
 * Mutable holder for one long that callers read and write directly; it starts at 0.
 */
package com.belrorix.camerakit.internal;

public final class ValueHolder {
    public long value;
}
