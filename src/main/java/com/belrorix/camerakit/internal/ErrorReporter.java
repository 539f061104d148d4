package com.belrorix.camerakit.internal;

/**
 * Error handling of the streams: fatal errors are rethrown where they are caught, and errors that
 * nobody can receive any more go to the current thread uncaught-exception handler.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    public static void report(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with a null Throwable.");
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    public static void handle(Throwable error) {
        report(error);
    }

    public static void inspect(Throwable error) {
        report(error);
    }
}
