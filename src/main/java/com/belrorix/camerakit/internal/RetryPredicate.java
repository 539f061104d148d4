/*
 * Allows another try while attempt is at most maxRetries + 1, whatever the error. With maxRetries
 * 3, attempts up to 4 pass and attempt 5 fails.
 */
package com.belrorix.camerakit.internal;

public final class RetryPredicate implements d3 {
    public final RetryState config;

    public RetryPredicate(RetryState config) {
        this.config = config;
    }

    @Override
    public final boolean b(Object o) {
        Preconditions2.checkNotNullParameter((Throwable) o, "it");
        RetryState config = this.config;
        return config.attempt <= config.maxRetries + 1;
    }
}
