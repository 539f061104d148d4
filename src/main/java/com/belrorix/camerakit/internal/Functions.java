package com.belrorix.camerakit.internal;

/**
 * Shared callbacks of the streams: an action and consumers that do nothing, error consumers that
 * hand an error nobody handles to ErrorReporter, the identity function and a predicate that passes
 * everything.
 */
public final class Functions {
    public static final EmptyAction EMPTY_ACTION = new EmptyAction();
    public static final EmptyAction EMPTY_RUNNABLE = EMPTY_ACTION;
    public static final EmptyAction ON_COMPLETE = EMPTY_ACTION;
    public static final EmptyAction emptyComplete = EMPTY_ACTION;
    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();
    public static final EmptyConsumer NO_OP_CONSUMER = EMPTY_CONSUMER;
    public static final EmptyConsumer NO_OP = EMPTY_CONSUMER;
    public static final EmptyConsumer emptyNext = EMPTY_CONSUMER;
    public static final ErrorConsumer ERROR_CONSUMER = new ErrorConsumer(false);
    public static final ErrorConsumer DEFAULT_ERROR_CONSUMER = ERROR_CONSUMER;
    public static final ErrorConsumer DEFAULT_ERROR_HANDLER = ERROR_CONSUMER;
    public static final ErrorConsumer ON_ERROR = ERROR_CONSUMER;
    public static final ErrorConsumer defaultError = ERROR_CONSUMER;
    public static final ErrorConsumer ON_ERROR_MISSING = new ErrorConsumer(true);
    public static final Identity IDENTITY = new Identity();
    public static final Identity mapper = IDENTITY;
    public static final EmptyMarker4 EMPTY_MARKER = new EmptyMarker4();
    public static final Predicate ALWAYS_TRUE = value -> true;

    private Functions() {
    }

    /** Does nothing when run. */
    public static final class EmptyAction implements Runnable, IoAction {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    /** Ignores the value. */
    public static final class EmptyConsumer implements Consumer, Consumer3 {
        @Override
        public void accept(Object value) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    /**
     * Hands the error to ErrorReporter; when the subscriber gave no error handler at all, wraps it
     * first so that the report says so.
     */
    public static final class ErrorConsumer implements Consumer, Consumer3 {
        private final boolean missing;

        ErrorConsumer(boolean missing) {
            this.missing = missing;
        }

        @Override
        public void accept(Object error) {
            Throwable throwable = (Throwable) error;
            if (missing) {
                throwable = new IllegalStateException(
                        "The exception was not handled due to missing onError handler in the subscribe() method call.",
                        throwable);
            }
            ErrorReporter.report(throwable);
        }
    }

    /** Returns its argument. */
    public static final class Identity implements Mapper, Function12 {
        @Override
        public Object apply(Object value) {
            return value;
        }

        @Override
        public Object invoke(Object value) {
            return value;
        }

        @Override
        public String toString() {
            return "IdentityFunction";
        }
    }
}
