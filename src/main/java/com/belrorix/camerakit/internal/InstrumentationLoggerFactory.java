/*
 * A shared factory whose newLogger returns a fresh LensesLogger on each call. It also holds a
 * static event relay, a chained wrapper around that relay, and a volatile initialization flag.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.InstrumentationDelegatesFactory;
import com.dalmenix.sdk.Logger;

public final class InstrumentationLoggerFactory implements InstrumentationDelegatesFactory {
    public static final InstrumentationLoggerFactory INSTANCE = new InstrumentationLoggerFactory();
    public static final EventRelay sharedRegistry = new EventRelay();
    public static final ChainedSubscriber2 wrappedRegistry = new ChainedSubscriber2(sharedRegistry);

    public static volatile boolean initialized;

    @Override
    public final Logger newLogger() {
        return new LensesLogger();
    }
}
