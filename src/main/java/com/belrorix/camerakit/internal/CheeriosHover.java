/*
 * Shared NamedValue singleton whose name is the string CHEERIOS_HOVER.
 */
package com.belrorix.camerakit.internal;

public final class CheeriosHover extends NamedValue {
    public static final CheeriosHover INSTANCE = new CheeriosHover();

    public CheeriosHover() {
        super("CHEERIOS_HOVER");
    }
}
