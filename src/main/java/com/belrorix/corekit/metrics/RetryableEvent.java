/*
 * Wraps a queued event together with the number of upload retries it has had. The SerializedName
 * annotations give the Gson field names event and retry_count.
 */
package com.belrorix.corekit.metrics;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class RetryableEvent {

    @SerializedName("event")
    private Object event;

    @SerializedName("retry_count")
    private int retryCount;

    public RetryableEvent(Object event, int retryCount){
        this.retryCount = retryCount;
        this.event = event;
    }

    public Object getEvent() {
        return event;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * RetryRunnable calls this only while the count is below 1, so an event is retried at most
     * once after a non-I/O failure.
     */
    public void incrementRetryCount() {
        this.retryCount++;
    }

    /**
     * Equality covers both the event and the retry count, so the same event before and after a
     * retry compares as two different entries.
     */
    @Override
    public boolean equals(Object other) {
        if(!(other instanceof RetryableEvent)){
            return false;
        }
        RetryableEvent o = (RetryableEvent)other;
        return Objects.equals(this.retryCount, o.retryCount) && Objects.equals(this.event, o.event);
    }

}
