/*
 * Immutable value describing one exception event, made up of type, lens id, reason and timestamp.
 * equals compares all four fields. hashCode requires type to be non-null, while lensId and reason
 * may be null.
 */
package com.belrorix.camerakit.internal;

public final class ExceptionReport extends LensDownloadEvent {
    public final String lensId;
    public final String reason;
    public final long timestamp;
    public final String type;

    public ExceptionReport(long timestamp, String type, String lensId, String reason) {
        this.type = type;
        this.lensId = lensId;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExceptionReport)) {
            return false;
        }
        ExceptionReport exceptionReport = (ExceptionReport) o;
        if (!Preconditions2.equal(this.type, exceptionReport.type) || !Preconditions2.equal(this.lensId, exceptionReport.lensId) || !Preconditions2.equal(this.reason, exceptionReport.reason) || this.timestamp != exceptionReport.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final int hashCode() {
        // The result is ((type*31 + lensId)*31 + reason) + Long.hashCode(timestamp). The timestamp
        // term is added without a further multiply by 31, and a null lensId or reason counts as 0.
        int hash = this.type.hashCode() * 31;
        String lensId = this.lensId;
        int hash2 = (hash + (lensId != null ? lensId.hashCode() : 0)) * 31;
        String reason = this.reason;
        int hash3 = reason != null ? reason.hashCode() : 0;
        return Long.hashCode(this.timestamp) + (hash2 + hash3);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("Exception(type=").append(this.type).append(", lensId=").append(this.lensId).append(", reason=").append(this.reason).append(", timestamp=");
        // Produces text like Exception(type=t, lensId=l, reason=r, timestamp=42), with the closing
        // parenthesis added after the number.
        return TextFormatUtils.appendLongWithChar(append, this.timestamp, ')');
    }
}
