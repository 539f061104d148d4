/*
 * A Serializable holder for a Subscription; its toString wraps the subscription's own text inside
 * NotificationLite.Subscription[...].
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class SubscriptionNotification implements Serializable {
    public final Subscription subscription;

    public SubscriptionNotification(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("NotificationLite.Subscription[");
        s.append(this.subscription);
        s.append("]");
        return s.toString();
    }
}
