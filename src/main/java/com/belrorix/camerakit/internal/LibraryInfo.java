package com.belrorix.camerakit.internal;

/**
 * Value type with no fields. Every LibraryInfo equals every other, hashCode is a fixed value
 * computed from constants, and toString returns fixed text, so equality and hashing always agree.
 */
public final class LibraryInfo {
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LibraryInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both inputs are constants, so every instance produces the same hash, as equality
        // requires.
        final int hash = HashUtils2.combine(1903702365, 31, 210136145L);
        return Long.hashCode(285L) + hash;
    }

    @Override
    public final String toString() {
        return "LibraryInfo(versionName=1.36.1, versionCode=210136145, lensCoreVersionCode=285)";
    }
}
