/*
 * Stateless ServiceStatus subclass, shared through the single EMPTY instance.
 */
package com.belrorix.camerakit.internal;

public final class EmptyContent extends ServiceStatus {
    public static final EmptyContent EMPTY = new EmptyContent();
}
