/*
 * Event value for a created snap, holding camera facing, recording length in seconds, media type,
 * a lens id that may be null, and a timestamp. Equality, hashing and the text form each cover all
 * five fields.
 */
package com.belrorix.camerakit.internal;

public final class SnapCreateEvent extends LensDownloadEvent {
    public final CameraFacing3 cameraFacing;
    public final double recordingTimeSeconds;
    public final MediaType3 mediaType;
    public final String lensId;
    public final long timestamp;

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SnapCreateEvent)) return false;
        
        SnapCreateEvent otherEvent = (SnapCreateEvent) other;
        if (cameraFacing != otherEvent.cameraFacing) return false;
        // Doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 count as
        // different.
        if (Double.compare(recordingTimeSeconds, otherEvent.recordingTimeSeconds) != 0) return false;
        if (mediaType != otherEvent.mediaType) return false;
        // The lens id is not null-checked in the constructor, so equality has to accept a null id
        // on either side.
        if (!Preconditions2.areEqual(lensId, otherEvent.lensId)) return false;
        if (timestamp != otherEvent.timestamp) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31. Camera facing and media type
        // are required non-null by the constructor, which is why their hashCode is called without
        // a null test. A null lens id contributes 0.
        int result = cameraFacing.hashCode() * 31;
        result = HashUtils.hashDouble(recordingTimeSeconds, result);
        result = (mediaType.hashCode() + result) * 31;
        result = (result + (lensId == null ? 0 : lensId.hashCode())) * 31;
        return Long.hashCode(timestamp) + result;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("SnapCreate(")
                .append("cameraFacing=")
                .append(cameraFacing)
                .append(", ")
                .append("recordingTimeSeconds=")
                .append(recordingTimeSeconds)
                .append(", ")
                .append("mediaType=")
                .append(mediaType)
                .append(", ")
                .append("lensId=")
                .append(lensId)
                .append(", ")
                .append("timestamp="), timestamp, ')');
    }

    public SnapCreateEvent(final CameraFacing3 cameraFacing,
                           final double recordingTimeSeconds,
                           final MediaType3 mediaType,
                           final String lensId,
                           final long timestamp) {
        super();
        // Only camera facing and media type are checked, so a null in either fails construction
        // while a null lens id is accepted.
        Preconditions2.checkNotNullParameter(cameraFacing, "cameraFacing");
        Preconditions2.checkNotNullParameter(mediaType, "mediaType");
        this.cameraFacing = cameraFacing;
        this.recordingTimeSeconds = recordingTimeSeconds;
        this.mediaType = mediaType;
        this.lensId = lensId;
        this.timestamp = timestamp;
    }
}
