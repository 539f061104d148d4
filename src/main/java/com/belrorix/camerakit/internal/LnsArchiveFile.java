package com.belrorix.camerakit.internal;

/**
 * Archive source identified by a lens URI plus a withAuthority flag, with value equality over
 * both. The only constructor sets withAuthority to true, so instances built here differ only by
 * URI.
 */
public final class LnsArchiveFile extends com.belrorix.camerakit.internal.ArchiveSource {
    public final com.belrorix.camerakit.internal.LensUri uri;
    public final boolean withAuthority;

    public LnsArchiveFile(final com.belrorix.camerakit.internal.LensUri lensUri) {
        this.uri = lensUri;
        this.withAuthority = true;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof com.belrorix.camerakit.internal.LnsArchiveFile)) {
            return false;
        }
        final com.belrorix.camerakit.internal.LnsArchiveFile lnsArchiveFile = (com.belrorix.camerakit.internal.LnsArchiveFile) o;
        return Preconditions2.equal(this.uri, lnsArchiveFile.uri) && this.withAuthority == lnsArchiveFile.withAuthority;
    }

    @Override
    public final int hashCode() {
        // Combines the URI's value hash with the flag, for example h*31 + 1 when withAuthority is
        // true, so equal URIs and flags always hash alike.
        return this.uri.value.hashCode() * 31 + (this.withAuthority ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "LnsArchiveFile(uri=" + this.uri + ", withAuthority=" + this.withAuthority + ')';
    }
}
