/*
 * Singleton factory whose createSource returns a new ConstantSource holding the boxed Integer 0.
 */
package com.belrorix.camerakit.internal;

public final class ZeroSourceFactory implements FilterApplicatorFactory {

    public static final ZeroSourceFactory INSTANCE = new ZeroSourceFactory();

    @Override
    public FilterApplicator createSource() {
        return new ConstantSource(0);
    }
}
