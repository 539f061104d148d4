/*
 * Immutable record of a finished download: its content, network reachability, latency and size,
 * with equality and hashing based on those values. Content and transport are null-checked at
 * construction, so equals, hashCode and toString never see null for them.
 */
package com.belrorix.camerakit.internal;

public final class DownloadSuccess extends DownloadEvent {
    public final DownloadContent content;
    public final NetworkReachability networkTransport;
    public final long latencyMillis;
    public final long sizeBytes;

    public DownloadSuccess(DownloadContent content, NetworkReachability networkTransport, long latencyMillis, long sizeBytes) {
        super();
        Preconditions2.checkNotNull(content, "content");
        Preconditions2.checkNotNull(networkTransport, "networkTransport");
        this.content = content;
        this.networkTransport = networkTransport;
        this.latencyMillis = latencyMillis;
        this.sizeBytes = sizeBytes;
    }

    @Override
    public final DownloadContent getContent() {
        return this.content;
    }

    @Override
    public final NetworkReachability getNetworkTransport() {
        return this.networkTransport;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadSuccess)) {
            return false;
        }
        DownloadSuccess other = (DownloadSuccess) obj;
        if (!Preconditions2.equal(this.content, other.content)) {
            return false;
        }
        // Transport is compared by reference, not with equals.
        if (this.networkTransport != other.networkTransport) {
            return false;
        }
        if (this.latencyMillis != other.latencyMillis) {
            return false;
        }
        if (this.sizeBytes != other.sizeBytes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with the usual multiplier of 31. For example, a content hash of 1 and
        // a transport hash of 2 give result = (2 + 1*31) * 31 = 1023. HashUtils.combine then mixes
        // in latencyMillis, and the hash of sizeBytes is added.
        int result = (this.networkTransport.hashCode() + this.content.hashCode() * 31) * 31;
        return Long.hashCode(this.sizeBytes) + HashUtils.combine(result, 31, this.latencyMillis);
    }

    @Override
    public final String toString() {
        // The text lists uri, sha256, reachability and latency but leaves out sizeBytes. The final
        // helper receives the builder, latencyMillis and the closing "\n)".
        StringBuilder sb = new StringBuilder("Download.End.Success(\n\turi=");
        sb.append(this.content.location.uri);
        sb.append(", \n\tsha256=");
        sb.append(this.content.sha256);
        sb.append(", \n\tnetworkReachability=");
        sb.append(this.networkTransport);
        sb.append(", \n\tlatencyMillis=");
        return android.support.v4.media.session.c_2.a(sb, this.latencyMillis, "\n)");
    }
}
