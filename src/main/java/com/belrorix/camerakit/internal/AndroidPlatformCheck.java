/*
 * Probes the class loader of AndroidApplication for android.app.Application without initializing
 * that class; indexOf turns the outcome into one of two codes, and insert only casts its argument.
 */
package com.belrorix.camerakit.internal;

public final class AndroidPlatformCheck implements PlatformDetector {

    // Returns 8 when the Android application class is present, 3 otherwise.
    @Override
    public final int indexOf(Object iD) {
        ((AndroidApplication) iD).getClass();
        ClassLoader classLoader = AndroidApplication.class.getClassLoader();
        int found = 0;
        try {
            Class.forName("android.app.Application", false, classLoader);
            found = 1;
        } catch (Exception e) {}
        return found != 0 ? 8 : 3;
    }

    @Override
    public final void insert(Object androidApplication) {
        ((AndroidApplication) androidApplication).getClass();
    }
}
