package com.belrorix.camerakit.internal;

/**
 * Signals stored as plain objects in the serializing queues: {@link #COMPLETE} for completion,
 * {@link ErrorNotification} for an error, {@link DisposableNotification} and
 * {@link SubscriptionNotification} for an upstream; anything else is a value.
 */
public enum NotificationLite {
    COMPLETE;

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }
}
