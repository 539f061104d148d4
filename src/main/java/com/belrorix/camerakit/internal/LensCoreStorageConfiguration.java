/*
 * Immutable value holder for three storage directories: documents, cache and user data. Equality,
 * hashing and the string form are all defined over those three fields.
 */
package com.belrorix.camerakit.internal;

import java.io.File;

public final class LensCoreStorageConfiguration {
    public final File cacheDir;
    public final File documentsDir;
    public final File userDataDir;

    public LensCoreStorageConfiguration(File documentsDir, File cacheDir, File userDataDir) {
        this.documentsDir = documentsDir;
        this.cacheDir = cacheDir;
        this.userDataDir = userDataDir;
    }

    /**
     * Equal only to another instance whose documents, cache and user data directories each compare
     * equal, checked in that order and stopping at the first mismatch.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LensCoreStorageConfiguration) {
            LensCoreStorageConfiguration lensCoreStorageConfiguration = (LensCoreStorageConfiguration) other;
            if (Preconditions2.areEqual(this.documentsDir, lensCoreStorageConfiguration.documentsDir)) {
                if (Preconditions2.areEqual(this.cacheDir, lensCoreStorageConfiguration.cacheDir)) {
                    if (Preconditions2.areEqual(this.userDataDir, lensCoreStorageConfiguration.userDataDir)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the three hashes with the multiplier 31, in the same order equals uses. Each
        // field's hashCode is called directly, so every directory must be non-null when the object
        // is hashed.
        return (((this.documentsDir.hashCode() * 31) + this.cacheDir.hashCode()) * 31) + this.userDataDir.hashCode();
    }

    public final String toString() {
        // Each directory is printed through File.toString under a label ending in Path.
        return "LensCoreStorageConfiguration(documentsPath=" + this.documentsDir + ", cachePath=" + this.cacheDir + ", userDataPath=" + this.userDataDir + ')';
    }
}
