/*
 * BaseAction subclass with no members of its own, shared through INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class DefaultAction extends BaseAction {
    public static final DefaultAction INSTANCE = new DefaultAction();
}
