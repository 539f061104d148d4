/*
 * One shared instance of DefaultPolicy that adds no behavior.
 */
package com.belrorix.camerakit.internal;

public final class DefaultEmpty extends DefaultPolicy {
    public static final DefaultEmpty INSTANCE = new DefaultEmpty();
}
