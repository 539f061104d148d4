package com.belrorix.camerakit.internal;

/**
 * Declares nothing of its own and serves as a shared abstract supertype over bj5.
 */
public abstract class SubscriptionBase extends bj5 {
}
