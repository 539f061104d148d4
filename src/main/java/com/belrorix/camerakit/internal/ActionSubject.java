/*
 * Maps each incoming DefaultSessionFactory action to a new ActionStream tied to this object and to
 * the one SessionFactory made at construction. Disposing this object disposes that shared
 * SessionFactory, and isDisposed reads its disposed flag.
 */
package com.belrorix.camerakit.internal;

public final class ActionSubject implements Mapper, DisposableHandle {
    public final SessionFactory subject;
    public final ActionDispatcher delegate;

    public ActionSubject(ActionDispatcher delegate) {
        this.delegate = delegate;
        this.subject = new SessionFactory();
    }

    @Override
    public final boolean isDisposed() {
        return subject.disposed;
    }

    @Override
    public final void dispose() {
        subject.dispose();
    }

    @Override
    public final Object apply(Object factory) {
        // An argument of any other type fails with ClassCastException before the null check runs.
        DefaultSessionFactory defaultSessionFactory = (DefaultSessionFactory) factory;
        Preconditions2.checkNotNullParameter(defaultSessionFactory, "action");
        return new ActionStream(this, defaultSessionFactory, this.subject);
    }
}
