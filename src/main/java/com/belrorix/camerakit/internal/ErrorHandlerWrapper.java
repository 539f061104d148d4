package com.belrorix.camerakit.internal;

/**
 * The stream error handler the first session build installs: an error that no observer can take
 * goes to the handler that was there before, or, without one, is logged rather than thrown on.
 */
public final class ErrorHandlerWrapper implements Consumer3 {
    public final Consumer3 previous;

    public ErrorHandlerWrapper(Consumer3 previous) {
        this.previous = previous;
    }

    @Override
    public void accept(Object error) {
        if (previous != null) {
            previous.accept(error);
        } else {
            SharedState.lock.error("DefaultSession", "Undeliverable stream error", error);
        }
    }
}
