/*
 * Seek map that interpolates linearly between two parallel sorted arrays. Values in positionsUs
 * are treated as milliseconds and converted to microseconds on output, while values from timesUs
 * are returned as they are. Every position counts as seekable.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

import android.util.Pair;

public final class InterpolatingSeekMap implements PositionSeeker {
    public final long[] timesUs;
    public final long[] positionsUs;
    public final long durationUs;

    public InterpolatingSeekMap(long duration , long[] times , long[] positions) {
        timesUs = times;
        positionsUs = positions;
        // If duration is -9223372036854775807 (Long.MIN_VALUE + 1), the last positionsUs entry,
        // converted from milliseconds, is used as the duration instead.
        this.durationUs = duration == -9223372036854775807L ? com.google.android.exoplayer2.util.Util.msToUs(positions[positions.length - 1]) : duration ;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getTimeUsAtPosition(long value) {
        return com.google.android.exoplayer2.util.Util.msToUs(interpolate(value, this.timesUs, this.positionsUs).second.longValue());
    }

    @Override
    public final ObjectPair getSeekPoints(long value) {
        // The target is clamped to 0..durationUs and turned into milliseconds before the lookup in
        // positionsUs; the interpolated timesUs value becomes the position, and the same point is
        // returned twice.
        Pair<Long, Long> interpolatedPair = interpolate(com.google.android.exoplayer2.util.Util.usToMs(Math.max(0L, Math.min(value, this.durationUs))), this.positionsUs, this.timesUs);
        SeekPoint seekPoint = new SeekPoint(com.google.android.exoplayer2.util.Util.msToUs(
            interpolatedPair.first.longValue()),
            interpolatedPair.second.longValue());
        return new ObjectPair(seekPoint , seekPoint);
    }

    @Override
    public final long getFirstSeekPosition() {
        return -1L;
    }

    /**
     * k is the last index whose entry is at most value, or 0 if there is none. Example: from
     * {0,1000,2000}, to {0,500,900} and value 1500 give k=1, fraction 0.5 and the result (1500,
     * 700). When k is the last index, that entry pair is returned instead of value.
     */
    public static Pair<Long , Long> interpolate(long value , long[] from , long[] to) {
        int k = Util.binarySearchFloor(from , value , true, true);
        long fromStart = from[k];
        long toStart = to[k];
        k++;
        if (k == from.length) {
            return Pair.create(Long.valueOf(fromStart), Long.valueOf(toStart));
        }
        long fromEnd = from[k];
        long toEnd = to[k];
        // Equal neighbouring entries give fraction 0, which avoids dividing by zero.
        double fraction = fromEnd == fromStart ? 0.0d : ((double) value - fromStart) / (fromEnd - fromStart);
        return Pair.create(Long.valueOf(value), Long.valueOf(((long) (fraction * (toEnd - toStart))) + toStart));
    }
}
