package com.belrorix.camerakit.internal;

/**
 * Declares nothing of its own and serves as a shared abstract supertype over GeneratedMessage.
 */
public abstract class SubscriptionBase extends GeneratedMessage {
}
