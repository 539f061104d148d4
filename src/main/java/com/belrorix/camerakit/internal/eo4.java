/*
 * Subclass of iy4 with no own members, exposed as the single shared instance a.
 */
package com.belrorix.camerakit.internal;

public final class eo4 extends iy4 {
    public static final eo4 a = new eo4();
}
