/*
 * Stand-in for the lens engine's core SDK (the native library loader), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

/** There is no native library: the engine runs in Java, so loading always succeeds. */
public final class LSNativeLibraryLoader {
    private LSNativeLibraryLoader() {}

    public static boolean checkIfLoadedOrTryToLoad() { return true; }

    public static String getLastLoadError() { return null; }
}
