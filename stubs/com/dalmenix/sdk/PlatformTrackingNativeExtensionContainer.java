/*
 * Stand-in for the lens engine's core SDK (the AR platform tracking extension), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

/** Carries the AR session it extends. */
public class PlatformTrackingNativeExtensionContainer {
    public final ArCoreWrapper session;

    public PlatformTrackingNativeExtensionContainer(ArCoreWrapper session) { this.session = session; }
}
