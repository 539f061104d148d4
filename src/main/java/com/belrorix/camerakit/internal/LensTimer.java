/*
 * Base timer tied to one lens id, whose subclasses supply the elapsed nanoseconds.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public abstract class LensTimer extends BaseLensTimer {
    public final ValidLensId lensId;

    public LensTimer(ValidLensId lensId2) {
        this.lensId = lensId2;
    }

    public final long getMillis() {
        // The conversion truncates: 1,999,999 ns reads as 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(getNanos());
    }

    public abstract long getNanos();
}
