/*
 * For each upstream error, chooses between a delayed retry, bf2.b and an error result, using and
 * advancing the shared mutable RetryState.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RetryWithBackoff implements Mapper {
    public final RetryState config;
    public final AtomicBoolean cancelled;

    public RetryWithBackoff(RetryState config, AtomicBoolean cancelled) {
        this.config = config;
        this.cancelled = cancelled;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Preconditions2.checkNotNullParameter(th, "throwable");
        int maxRetries = this.config.maxRetries;
        // A maxRetries of 0 skips the attempt limit entirely. Otherwise an attempt above
        // maxRetries stops retrying: with maxRetries 2, attempt 3 is refused.
        if (maxRetries == 0 || this.config.attempt <= maxRetries) {
            if ((Boolean) this.config.policy.shouldRetry.a(th)) {
                // Exponential backoff, capped at 2^7 seconds.
                long delay = (long) Math.pow(2.0d, Math.min(this.config.attempt, 7));
                // The delay is computed from attempt before this increment, so attempt 3 waits 8
                // seconds and attempt 9 or more waits 128.
                this.config.attempt++;
                TimeUnit unit = TimeUnit.SECONDS;
                int i1 = fk.a;
                Objects.requireNonNull(unit, "unit is null");
                to3 scheduler = this.config.scheduler;
                Objects.requireNonNull(scheduler, "scheduler is null");
                return new vb(Math.max(0L, delay), unit, scheduler);
            } else if (this.cancelled.get()) {
                int i2 = fk.a;
                return bf2.b;
            } else {
                int i3 = fk.a;
                l60 error = new l60(th);
                return new uk1(error);
            }
        } else if (this.cancelled.get()) {
            int i4 = fk.a;
            return bf2.b;
        } else {
            int i5 = fk.a;
            l60 error2 = new l60(th);
            return new uk1(error2);
        }
    }
}
