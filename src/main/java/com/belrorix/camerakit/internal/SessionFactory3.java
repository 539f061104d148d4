/*
 * Supplier that returns a new multicast processor on every call, already cancelled.
 */
package com.belrorix.camerakit.internal;

public final class SessionFactory3 extends LambdaBase implements Supplier {

    public static final SessionFactory3 INSTANCE = new SessionFactory3();

    public SessionFactory3() {
        // Arity 0, because get takes no arguments.
        super(0);
    }

    @Override
    public final Object get() {
        MulticastProcessor instance = new MulticastProcessor(FlowDefaults.DEFAULT_BUFFER_SIZE);
        // Cancelled before it is returned, so every processor this supplies starts out cancelled.
        instance.cancel();
        return instance;
    }
}
