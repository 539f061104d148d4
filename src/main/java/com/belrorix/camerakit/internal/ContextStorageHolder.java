/*
 * Picks the context storage once, at class initialization: an
 * io.grpc.override.ContextStorageOverride built by reflection if that class is present, otherwise
 * a LogContext.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class ContextStorageHolder {
    public static final AbstractHandle storage;

    static {
        Throwable cause;
        AbstractHandle handle;
        AtomicReference atomicReference = new AtomicReference();
        try {
            handle = (AbstractHandle) Class.forName("io.grpc.override.ContextStorageOverride").asSubclass(AbstractHandle.class).getConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            atomicReference.set(e);
            handle = new LogContext();
        } catch (Exception e2) {
            throw new RuntimeException("Storage override failed to initialize", e2);
        }
        storage = handle;
        cause = (Throwable) atomicReference.get();
        if (cause != null) {
            GrpcContext.logger.log(Level.FINE, "Storage override doesn't exist. Using default", cause);
        }
    }
}
