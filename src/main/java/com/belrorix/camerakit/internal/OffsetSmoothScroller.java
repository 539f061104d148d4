/*
 * Event source factory that returns ExecutionOptions.DEFAULT for any target and prints as its
 * simple class name followed by empty braces, giving OffsetSmoothScroller{}.
 */
package com.belrorix.camerakit.internal;

public final class OffsetSmoothScroller extends EventSourceFactory {

    @Override
    public final ExecutionOptions optionsFor(ExecutionTarget on) {
        return ExecutionOptions.DEFAULT;
    }

    @Override
    public final String toString() {
        String simpleName = OffsetSmoothScroller.class.getSimpleName();

        return new StringBuilder(32).append(simpleName).append('{').append('}').toString();
    }
}
