/*
 * Immutable holder for a single Source reference, set once in the constructor.
 */
package com.belrorix.camerakit.internal;

public final class SourceHolder {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
