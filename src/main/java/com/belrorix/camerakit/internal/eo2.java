/*
 * Pair of lists whose sizes are chosen at construction.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class eo2 {
    public final List a;
    public final List b;

    public eo2(int firstCapacity, int secondCapacity) {
        // A capacity of 0 gives Collections.emptyList(), which rejects additions; a positive value
        // gives a growable ArrayList, and a negative one throws.
        this.a = firstCapacity == 0 ? Collections.emptyList() : new ArrayList(firstCapacity);
        this.b = secondCapacity == 0 ? Collections.emptyList() : new ArrayList(secondCapacity);
    }
}
