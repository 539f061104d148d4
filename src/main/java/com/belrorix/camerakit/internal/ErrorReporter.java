package com.belrorix.camerakit.internal;

/**
 * Error handling of the streams: fatal errors are rethrown where they are caught, and errors that
 * nobody can receive any more go to the installed handler, else to the current thread's
 * uncaught-exception handler.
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

    /** Takes the errors that nobody can receive instead, once set (the first session build sets it). */
    public static volatile Consumer3 errorHandler;

    public static void report(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with a null Throwable.");
        }
        Consumer3 installed = errorHandler;
        if (installed != null) {
            installed.accept(error);
            return;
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
