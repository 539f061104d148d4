package com.belrorix.camerakit.internal;

/**
 * A small pool of unused buffer segments, so that buffers reuse their 8 KiB arrays instead of
 * allocating new ones. Holds at most 64 KiB.
 */
public final class SegmentRecycler {
    public static final long MAX_SIZE = 65536L;
    private static BufferSegment next;
    private static long byteCount;

    private SegmentRecycler() {
    }

    /** A segment to write into: a pooled one if there is one, else a new one. */
    public static BufferSegment take() {
        synchronized (SegmentRecycler.class) {
            BufferSegment result = next;
            if (result != null) {
                next = result.next;
                result.next = null;
                byteCount -= 8192L;
                return result;
            }
        }
        return new BufferSegment();
    }

    /** Returns an unlinked segment to the pool; shared or full-pool segments are dropped. */
    public static void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (SegmentRecycler.class) {
            if (byteCount + 8192L > MAX_SIZE) {
                return;
            }
            byteCount += 8192L;
            segment.next = next;
            segment.limit = 0;
            segment.pos = 0;
            next = segment;
        }
    }
}
