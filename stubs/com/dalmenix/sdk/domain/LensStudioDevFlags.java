/*
 * Stand-in for the lens engine's core SDK (the lens developer flags), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

public enum LensStudioDevFlags {
    PREVIEW(1L), CLEAR_CACHES(2L), CPU_TRACE_PROFILING(4L);

    public final long type;

    LensStudioDevFlags(long type) { this.type = type; }
}
