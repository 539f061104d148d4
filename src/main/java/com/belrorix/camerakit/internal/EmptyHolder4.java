/*
 * A memberless class whose only content is one shared instance.
 */
package com.belrorix.camerakit.internal;

public final class EmptyHolder4 {
    public static final EmptyHolder4 INSTANCE = new EmptyHolder4();
}
