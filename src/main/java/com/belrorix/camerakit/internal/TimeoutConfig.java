/*
 * Shared Priority instance built with 500L and false.
 */
package com.belrorix.camerakit.internal;

public final class TimeoutConfig extends Priority {

    public static final TimeoutConfig INSTANCE = new TimeoutConfig();


    public TimeoutConfig() {
        super(500L, false);
    }
}
