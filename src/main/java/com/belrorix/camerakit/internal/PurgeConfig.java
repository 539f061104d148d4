/*
 * Reads the rx3.purge-enabled system property once, at class load, into PURGE_ENABLED.
 */
package com.belrorix.camerakit.internal;

public abstract class PurgeConfig {
    public static final boolean PURGE_ENABLED;

    static {
        boolean z;
        try {
            String property = System.getProperty("rx3.purge-enabled");
            if (property != null) {
                // A present property counts only when exactly "true", so "TRUE" gives false, while
                // absence or a failed read gives true.
                z = "true".equals(property);
            } else {
                z = true;
            }
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            z = true;
        }
        PURGE_ENABLED = z;
    }
}
