/*
 * Holds a SharedPreferences handle and a mutable last upload time that starts at 0.
 */
package com.belrorix.corekit.internal;

import android.content.SharedPreferences;

public final class UploadTimeTracker {
    public final SharedPreferences prefs;
    public long lastUploadTime = 0;

    public UploadTimeTracker(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
