/*
 * Seeker that maps a requested time to a byte position from a SeekTable and hands that position
 * back once through read.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

public final class IndexSeekMap implements StreamSeeker {
    public final StreamHeader dataSource;
    public final SeekTable index;
    public long pendingSeekTimeUs;
    public long readPosition;

    public IndexSeekMap(StreamHeader streamHeader, SeekTable seekTable) {
        this.dataSource = streamHeader;
        this.index = seekTable;
        // -1 marks both fields as unset.
        this.pendingSeekTimeUs = -1;
        this.readPosition = -1;
    }

    @Override // com.belrorix.camerakit.internal.StreamSeeker
    public final SeekMapping createSeekMap() {
        long seekTimeUs = this.pendingSeekTimeUs;
        if (seekTimeUs != -1) {
            return new IndexedSeekMapping(this.dataSource, seekTimeUs);
        }
        // Throws IllegalStateException while pendingSeekTimeUs is still -1.
        throw new IllegalStateException();
    }

    @Override // com.belrorix.camerakit.internal.StreamSeeker
    public final void startSeek(long timeUs) {
        long[] positions = this.index.positions;
        // Picks the last entry not greater than timeUs, clamped to the first entry; with positions
        // {0, 100, 200} and timeUs 150 the index is 1, so readPosition becomes 100.
        this.readPosition = positions[Util.binarySearchFloor(positions, timeUs, true, true)];
    }

    @Override // com.belrorix.camerakit.internal.StreamSeeker
    public final long read(InputReader input) {
        long position = this.readPosition;
        if (position < 0) {
            return -1;
        }
        this.readPosition = -1;
        // The position is handed out only once: the field is reset to -1 and the value is returned
        // as -(position + 2), so 100 becomes -102, while -1 means nothing is pending.
        return -(position + 2);
    }
}
