/*
 * Holds a single Source reference, assigned once in the constructor.
 */
package com.belrorix.camerakit.internal;

public final class SourceHolder2 {
    public final Source delegate;

    public SourceHolder2(Source delegate) {
        this.delegate = delegate;
    }
}
