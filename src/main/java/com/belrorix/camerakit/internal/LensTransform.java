/*
 * Mapper that ignores its numeric input and, on every call, opens a fresh stream of the session's
 * lenses for one lens id.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class LensTransform
    implements Mapper {
    public final LensCore session;
    public final ValidLensId lens;

    public LensTransform(LensCore session, ValidLensId lens) {
        this.session = session;
        this.lens = lens;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        // The input is unboxed and discarded, but a non-Number still throws ClassCastException.
        LensStream stream = LensStreams.forLens(session.lensSource().observe(), lens);
        Objects.requireNonNull(stream);
        return new ForwardingSinkSubscriber(stream);
    }
}
