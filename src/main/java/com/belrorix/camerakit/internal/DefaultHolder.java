/*
 * Provides one shared DefaultHolder in INSTANCE, with all behaviour inherited from
 * AbstractSubscriber.
 */
package com.belrorix.camerakit.internal;

public final class DefaultHolder extends AbstractSubscriber {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
