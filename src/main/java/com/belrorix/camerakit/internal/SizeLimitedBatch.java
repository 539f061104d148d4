package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;

/**
 * Joins several decoder input buffers into one, bounded by a frame count and a byte size.
 */
public final class SizeLimitedBatch extends DecoderInputBuffer {

    /**
     * The default limit for the maximum number of media frames in a batch.
     */
    private static final int FRAME_COUNT_LIMIT_DEFAULT = 32;

    /**
     * The default limit for the maximum size in bytes of a batch.
     */
    private static final int BATCH_SIZE_LIMIT_BYTES_DEFAULT = 3072000;

    /**
     * The timestamp corresponding to the most recently appended media frame.
     */
    public long lastMediaFrameTimeUs;

    /**
     * The current count of media frames in the buffer.
     */
    public int frameCount;

    /**
     * The maximum number of media frames to allow in a batch.
     */
    public int frameCountLimit = FRAME_COUNT_LIMIT_DEFAULT;

    public SizeLimitedBatch() {
        super(2);
    }

    @Override
    public final void reset() {
        super.reset();
        // With the count back at zero, the next append starts a new batch and sets timeUs and
        // flags again.
        frameCount = 0;
    }

    /**
     * Tries to append a media buffer to this {@link SizeLimitedBatch}.
     * <p>
     * The buffer will not be appended if adding it to the current batch would violate any of the limits on batch size,
     * or if its {@code Integer.MIN_VALUE} flag differs from the one of the current batch.
     *
     * @param buffer to be potentially appended.
     * @return true if the media buffer was successfully appended, false if it was rejected.
     * @throws IllegalArgumentException If the buffer carries the flag {@code 1 << 30}, {@code 1 << 28} or {@code 4}.
     */
    public final boolean tryAppend(final DecoderInputBuffer buffer) {
        // Buffers carrying any of these three flags cannot be batched and are rejected with an
        // exception.
        if (buffer.hasFlag(1073741824)) {
            throw new IllegalArgumentException();
        }
        if (buffer.hasFlag(268435456)) {
            throw new IllegalArgumentException();
        }
        if (buffer.hasFlag(4)) {
            throw new IllegalArgumentException();
        }

        // The limits are checked only when the batch is not empty, so a first buffer is always
        // accepted, even if it is larger than the byte limit.
        if (frameCount > 0) {
            if (frameCount >= frameCountLimit
                    || buffer.hasFlag(Integer.MIN_VALUE)
                    != hasFlag(Integer.MIN_VALUE)) {
                // The frame count would exceed the limit, or the flag differs from the current batch.
                return false;
            }

            ByteBuffer containerData = buffer.data;
            if (containerData != null) {
                ByteBuffer data = this.data;
                if (data != null) {
                    // Bytes already written plus the incoming bytes must fit. For example,
                    // 3,000,000 written plus 80,000 incoming is 3,080,000, which is over
                    // 3,072,000, so the buffer is rejected.
                    if (data.position() + containerData.remaining() > BATCH_SIZE_LIMIT_BYTES_DEFAULT) {
                        // The size of the buffer data would exceed the batch size limit.
                        return false;
                    }
                }
            }
        }

        // Post-increment: the count grows on every accepted append, but only the first buffer sets
        // the batch timestamp and flag 1.
        if (frameCount++ == 0) {
            timeUs = buffer.timeUs;
            if (buffer.hasFlag(1)) {
                flags = 1;
            }
        }

        // The earlier check keeps this flag the same across all buffers in a batch.
        if (buffer.hasFlag(Integer.MIN_VALUE)) {
            flags = Integer.MIN_VALUE;
        }

        ByteBuffer data = buffer.data;
        if (data != null) {
            // Capacity is made sufficient before the copy; put also moves the source buffer's
            // position to its limit.
            ensureCapacity(data.remaining());
            this.data.put(data);
        }
        // timeUs keeps the first frame's time, while this field follows the latest one.
        lastMediaFrameTimeUs = buffer.timeUs;
        return true;
    }
}
