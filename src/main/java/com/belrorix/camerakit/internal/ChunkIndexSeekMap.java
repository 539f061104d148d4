package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

/**
 * Seek map over two parallel arrays, chunk start times and byte offsets. Both must be sorted
 * ascending for the binary searches to work.
 */
public final class ChunkIndexSeekMap implements PositionSeeker {
    public final long[] timesUs;
    public final long[] offsets;
    public final long durationUs;
    public final long dataSize;

    public ChunkIndexSeekMap(long[] timesUs, long[] offsets, long durationUs, long dataSize) {
        this.timesUs = timesUs;
        this.offsets = offsets;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
    }

    @Override
    public final long getFirstSeekPosition() {
        return this.dataSize;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getTimeUsAtPosition(long position) {
        // With both flags true, binarySearchFloor gives the last index whose offset is at most
        // position, clamped to 0. A position before the first offset therefore maps to timesUs[0].
        return this.timesUs[Util.binarySearchFloor(this.offsets, position, true, true)];
    }

    @Override
    public final ObjectPair getSeekPoints(long timeUs) {
        int binarySearchFloor = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        long pointTimeUs = this.timesUs[binarySearchFloor];
        SeekPoint seekPoint = new SeekPoint(pointTimeUs, this.offsets[binarySearchFloor]);
        // A target strictly between two entries yields the floor point and the next point. An
        // exact match, or a time past the last entry, yields the same point twice. E.g. with times
        // {0, 1000, 2000}, 1500 gives 1000 and 2000, and 2500 gives 2000 twice.
        if (pointTimeUs < timeUs) {
            long[] times = this.timesUs;
            if (binarySearchFloor != times.length - 1) {
                SeekPoint seekPoint2 = new SeekPoint(times[binarySearchFloor + 1], this.offsets[binarySearchFloor + 1]);
                return new ObjectPair(seekPoint, seekPoint2);
            }
        }
        return new ObjectPair(seekPoint, seekPoint);
    }
}
