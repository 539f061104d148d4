/*
 * Immutable event describing one property change: a name, an optional lens id, a property key and
 * value, and a timestamp. The constructor rejects a null name, key or value but lets lensId be
 * null. equals compares all five fields in declaration order, hashCode folds the same fields
 * together with multiplier 31, and toString prints them in that same order.
 */
package com.belrorix.camerakit.internal;

public final class AdjustmentChangedEvent extends LensDownloadEvent {
    public final String name;
    public final String lensId;
    public final String propertyKey;
    public final String propertyValue;
    public final long timestamp;

    public AdjustmentChangedEvent(String name, String lensId, String propertyKey, String propertyValue, long timestamp) {
        Preconditions2.checkNotNullParameter(name, "name");
        Preconditions2.checkNotNullParameter(propertyKey, "propertyKey");
        Preconditions2.checkNotNullParameter(propertyValue, "propertyValue");
        this.name = name;
        this.lensId = lensId;
        this.propertyKey = propertyKey;
        this.propertyValue = propertyValue;
        this.timestamp = timestamp;
    }

    /**
     * Returns the timestamp given at construction; nothing in this class changes it.
     */
    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdjustmentChangedEvent)) {
            return false;
        }
        AdjustmentChangedEvent adjustmentChangedEvent = (AdjustmentChangedEvent) obj;
        if (!Preconditions2.areEqual(this.name, adjustmentChangedEvent.name)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.lensId, adjustmentChangedEvent.lensId)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.propertyKey, adjustmentChangedEvent.propertyKey)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.propertyValue, adjustmentChangedEvent.propertyValue)) {
            return false;
        }
        return this.timestamp == adjustmentChangedEvent.timestamp;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        String lensId = this.lensId;
        // A null lensId adds 0 here instead of being dereferenced, since lensId is the only field
        // the constructor does not check.
        int combined = HashCodes.combine(HashCodes.combine((nameHash + (lensId == null ? 0 : lensId.hashCode())) * 31, this.propertyKey), this.propertyValue);
        // The timestamp hash is added last without a further multiply by 31.
        return Long.hashCode(this.timestamp) + combined;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("AdjustmentChanged(name=").append(this.name).append(", lensId=").append(this.lensId)
                .append(", propertyKey=").append(this.propertyKey).append(", propertyValue=").append(this.propertyValue).append(", timestamp="), this.timestamp, ')');
    }
}
