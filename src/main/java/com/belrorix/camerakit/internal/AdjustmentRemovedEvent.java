/*
 * Immutable event for a removed adjustment, holding a required name, an optional lens id and a
 * timestamp. Equality, hashing and text form all use these three fields.
 */
package com.belrorix.camerakit.internal;

public final class AdjustmentRemovedEvent extends LensDownloadEvent {
    public final String name;
    public final String lensId;
    public final long timestamp;

    public AdjustmentRemovedEvent(long timestamp, String name, String lensId) {
        super();
        // A null name is rejected here. lensId is not checked and may be null, which both equals
        // and hashCode handle.
        Preconditions2.checkParameter(name, "name");
        this.name = name;
        this.lensId = lensId;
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
        if (!(obj instanceof AdjustmentRemovedEvent)) {
            return false;
        }
        AdjustmentRemovedEvent adjustmentRemovedEvent = (AdjustmentRemovedEvent) obj;
        if (!Preconditions2.areEqual(this.name, adjustmentRemovedEvent.name)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.lensId, adjustmentRemovedEvent.lensId)) {
            return false;
        }
        // Timestamps must match exactly, along with both strings, for two events to be equal.
        return this.timestamp == adjustmentRemovedEvent.timestamp;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97), a null lensId (0) and timestamp 0 give (97*31+0)*31+0 =
        // 93217.
        int hashCode = this.name.hashCode();
        String str = this.lensId;
        return (((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31) + Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdjustmentRemoved(name=");
        builder.append(this.name);
        builder.append(", lensId=");
        builder.append(this.lensId);
        builder.append(", timestamp=");
        return TextFormatUtils.appendLongWithChar(builder, this.timestamp, ')');
    }
}
