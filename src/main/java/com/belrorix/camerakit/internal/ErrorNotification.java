/*
 * Wraps a Throwable. equals compares the wrapped errors through Objects.equals, so two null errors
 * count as equal, while hashCode calls error.hashCode() directly and so needs a non-null error.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

/** An error signal stored in a queue of values (see {@link NotificationLite}). */
public final class ErrorNotification implements Serializable {
    public final Throwable error;

    public ErrorNotification(Throwable error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorNotification && java.util.Objects.equals(error, ((ErrorNotification) other).error);
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + error + "]";
    }
}
