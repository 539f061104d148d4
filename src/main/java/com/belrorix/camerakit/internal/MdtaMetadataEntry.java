/*
 * Metadata entry pairing a string key with a byte-array value and two int indicators. Equality
 * compares all four fields, with array contents rather than identity. writeToParcel writes them in
 * the order key, value, firstIndicator, secondIndicator.
 */
package com.belrorix.camerakit.internal;

import android.os.Parcel;

import java.util.Arrays;

public final class MdtaMetadataEntry implements MetadataEntry {
    public final String key;

    public final byte[] value;

    public final int firstIndicator;

    public final int secondIndicator;

    public MdtaMetadataEntry(int firstIndicator, int secondIndicator, String key, byte[] value) {
        this.key = key;
        this.value = value;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Exact-class check, so other MetadataEntry types never compare equal.
            if (MdtaMetadataEntry.class == obj.getClass()) {
                MdtaMetadataEntry other = (MdtaMetadataEntry) obj;
                return this.key.equals(other.key) && Arrays.equals(this.value, other.value) && this.firstIndicator == other.firstIndicator && this.secondIndicator == other.secondIndicator;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 from seed 17 (17*31 = 527), in equals' order,
        // hashing array contents so equal entries hash alike.
        int keyHash = (527 + this.key.hashCode()) * 31;
        return ((Arrays.hashCode(this.value) + keyHash) * 31 + this.firstIndicator) * 31 + this.secondIndicator;
    }

    public final String toString() {
        // Only the key is printed; the value bytes are left out.
        return "mdta: key=" + this.key;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.firstIndicator);
        parcel.writeInt(this.secondIndicator);
    }
}
