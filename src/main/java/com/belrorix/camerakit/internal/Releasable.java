/*
 * Something freed by calling release; NO_OP is one shared NoOpReleasable instance.
 */
package com.belrorix.camerakit.internal;

public interface Releasable {

    public static final NoOpReleasable NO_OP = new NoOpReleasable();

    void release();
}
