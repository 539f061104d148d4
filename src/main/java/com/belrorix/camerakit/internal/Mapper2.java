/*
 * Interface declaring two mapping operations on Prioritized values.
 */
package com.belrorix.camerakit.internal;

public interface Mapper2 {
    Subscription2 data(Prioritized p);

    Prioritized processJs(Prioritized p, ContentUriHolder q);
}
