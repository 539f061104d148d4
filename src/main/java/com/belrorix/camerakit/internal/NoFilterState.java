/*
 * Callers use the shared INSTANCE to mean that no filter applies; toString prints NoFilterState.
 */
package com.belrorix.camerakit.internal;

/** No filter is applied. */
public final class NoFilterState implements FilterState {
    public static final NoFilterState INSTANCE = new NoFilterState();

    @Override
    public final String toString() {
        return "NoFilterState";
    }
}
