/*
 * Maps between byte positions and playback time for a stream of constant bitrate, giving duration
 * and seek points. Time is the byte offset from the first frame times 8,000,000 divided by the
 * bitrate, and seek positions snap to whole frames. When the input length is -1, the stream is
 * unseekable, has the unknown-duration value, and every seek goes to the first frame.
 */
package com.belrorix.camerakit.internal;

public final class SeekableStream implements SeekPositionMap, PositionSeeker {
    public final long inputLength;
    public final long firstFramePosition;
    public final int frameSize;
    public final int bitrate;
    public final long dataSize;
    public final long durationUs;

    public SeekableStream(long inputLength, long firstFramePosition, FrameHeader header) {
        int bitrate = header.bitrate;
        int frameSize = header.frameSize;
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        // A frame size of -1 becomes 1, so alignment divides by a non-zero value and works byte by
        // byte.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        if (inputLength == -1L) {
            this.dataSize = -1L;
            // This value is what getDurationUs returns when the input length is unknown.
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = inputLength - firstFramePosition;
            // A negative data size counts as zero. Example: 1,000,000 data bytes at 128,000 bit/s
            // give 1,000,000*8,000,000/128,000 = 62,500,000 us.
            this.durationUs = Math.max(0L, this.dataSize) * 8000000L / this.bitrate;
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getFirstSeekPosition() {
        return -1L;
    }

    @Override
    public final long getTimeUsAtPosition(long position) {
        return Math.max(0L, position - this.firstFramePosition) * 8000000L / this.bitrate;
    }

    @Override
    public final boolean isSeekable() {
        return this.dataSize != -1L;
    }

    @Override
    public final ObjectPair getSeekPoints(long timeUs) {
        long dataSize = this.dataSize;
        long firstFramePosition = this.firstFramePosition;
        if (dataSize == -1L) {
            SeekTarget start = new SeekTarget(0L, firstFramePosition);
            return new ObjectPair(start, start);
        }
        int bitrate = this.bitrate;
        // Example: at 128,000 bit/s, timeUs 1,000,000 gives byte position 16,000. With a frame
        // size of 417 it aligns down to 38*417 = 15,846.
        long position = bitrate * timeUs / 8000000L;
        int frameSize = this.frameSize;
        long frameLength = frameSize;
        // Align to a frame boundary and keep the position inside the data.
        long alignedPosition = position / frameLength * frameLength;
        // The aligned position is clamped to the start of the last whole frame and to no less than
        // 0, then made absolute by adding firstFramePosition.
        long seekPosition = Math.max(dataSize != -1L ? Math.min(alignedPosition, dataSize - frameLength) : alignedPosition, 0L) + firstFramePosition;
        long seekTimeUs = Math.max(0L, seekPosition - firstFramePosition) * 8000000L / bitrate;
        SeekTarget seekTarget = new SeekTarget(seekTimeUs, seekPosition);
        // When the aligned point lies before the requested time, a second point one frame later
        // brackets timeUs, unless it reaches the end of the input. Continuing the example, 15,846
        // maps to 990,375 us, so the pair is that point and 16,263 at 1,016,437 us.
        if (dataSize != -1L && seekTimeUs < timeUs) {
            long nextPosition = seekPosition + frameSize;
            if (nextPosition < this.inputLength) {
                long nextTimeUs = Math.max(0L, nextPosition - firstFramePosition) * 8000000L / bitrate;
                SeekTarget nextTarget = new SeekTarget(nextTimeUs, nextPosition);
                return new ObjectPair(seekTarget, nextTarget);
            }
        }
        return new ObjectPair(seekTarget, seekTarget);
    }
}
