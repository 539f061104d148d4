/*
 * Immutable record of one storage reading: a tag, total and available bytes, and a timestamp.
 * equals compares all four fields, hashCode combines the same four, and toString prints them in
 * order.
 */
package com.belrorix.camerakit.internal;

public final class DeviceStorageInfo extends BaseInfo {

    public final String tag;

    public final long totalBytes;

    public final long availableBytes;

    public final long timestamp;

    public DeviceStorageInfo(String tag, long totalBytes, long availableBytes, long timestamp) {
        this.tag = tag;
        this.totalBytes = totalBytes;
        this.availableBytes = availableBytes;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof check also means the exact class.
        if (!(obj instanceof DeviceStorageInfo)) {
            return false;
        }
        DeviceStorageInfo storageInfo = (DeviceStorageInfo) obj;
        // The tag is compared through Preconditions2.areEqual; the three long fields must match
        // exactly with ==.
        return Preconditions2.areEqual(this.tag, storageInfo.tag) && this.totalBytes == storageInfo.totalBytes && this.availableBytes == storageInfo.availableBytes && this.timestamp == storageInfo.timestamp;
    }

    @Override
    public final int hashCode() {
        // The tag is dereferenced directly here, so hashing needs a non-null tag. The timestamp
        // hash is added after the tag and the two byte counts are folded in with factor 31.
        return Long.hashCode(this.timestamp) + HashUtils2.combine(HashUtils2.combine(this.tag.hashCode() * 31, 31, this.totalBytes), 31, this.availableBytes);
    }

    @Override
    public final String toString() {
        // The printed prefix is StorageInfo, not the class name.
        StringBuilder sb = new StringBuilder("StorageInfo(tag=");
        sb.append(this.tag);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", availableBytes=");
        sb.append(this.availableBytes);
        sb.append(", timestamp=");
        return TextFormatUtils.appendLongWithChar(sb, this.timestamp, ')');
    }
}
