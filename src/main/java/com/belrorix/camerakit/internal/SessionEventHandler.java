package com.belrorix.camerakit.internal;

import common.Consumer;

/**
 * Handles an event of a session: a failure goes to the error handler the host gave the session
 * builder (or the default one). The result emits nothing.
 */
public final class SessionEventHandler implements Mapper {
    public final SessionComponent component;

    public SessionEventHandler(SessionComponent component) {
        this.component = component;
    }

    @Override
    public Object apply(Object event) {
        if (event instanceof Throwable) {
            ViewStubController configuration = (ViewStubController) component.configuration.get();
            Consumer handler = configuration == null ? null : configuration.errorHandler;
            (handler == null ? DefaultErrorHandler.INSTANCE : handler).accept(event);
        }
        return Observable.empty();
    }
}
