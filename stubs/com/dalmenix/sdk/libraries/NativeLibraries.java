/*
 * Stand-in for the lens engine's core SDK (the native library loader registry), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.libraries;

import java.util.Map;

/** Keeps the loader delegate; there is no native library to load with it. */
public final class NativeLibraries {
    public interface NativeLibraryLoaderDelegate {
        String resolve(String name);
    }

    private static volatile NativeLibraryLoaderDelegate delegate;

    private NativeLibraries() {}

    public static NativeLibraryLoaderDelegate defaultNativeLibraryLoader(Map<String, String> names) {
        return name -> names.containsKey(name) ? names.get(name) : name;
    }

    public static void setNativeLibraryLoaderDelegate(NativeLibraryLoaderDelegate loaderDelegate) {
        delegate = loaderDelegate;
    }

    public static NativeLibraryLoaderDelegate getNativeLibraryLoaderDelegate() { return delegate; }
}
