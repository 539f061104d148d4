/*
 * A byte segment that links into a circular doubly linked list through next and prev, with unread
 * bytes lying between pos and limit in data. pop unlinks a segment, push inserts one after this,
 * and writeTo copies bytes from this segment's read position onto another segment's tail,
 * compacting the sink first when it would overflow 8192 bytes.
 */
package com.belrorix.camerakit.internal;

public final class BufferSegment {
    public final byte[] data;
    /**
     * Bytes from pos up to limit are unread, so limit - pos is the readable count.
     */
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        Preconditions2.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Returns null when this was the only segment in the ring, since next then points back to
     * itself; either way the neighbours are joined and this segment's links are cleared.
     */
    public final BufferSegment pop() {
        BufferSegment following = this.next;
        BufferSegment result = following;
        if (following == this) {
            result = null;
        }

        BufferSegment neighbour = this.prev;
        Preconditions2.checkNotNull(neighbour);
        neighbour.next = this.next;
        neighbour = this.next;
        Preconditions2.checkNotNull(neighbour);
        neighbour.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(BufferSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        BufferSegment following = this.next;
        Preconditions2.checkNotNull(following);
        following.prev = segment;
        this.next = segment;
    }

    public final void writeTo(BufferSegment sink, int byteCount) {
        if (sink.owner) {
            int newLimit = sink.limit + byteCount;
            byte[] sinkData = sink.data;
            // Example: limit 8000 plus 300 bytes gives 8300, over capacity; with pos 500 the sink
            // compacts, because 8300 - 500 = 7800 fits in 8192.
            if (newLimit > 8192) {
                if (sink.shared) {
                    throw new IllegalArgumentException();
                }

                if (newLimit - sink.pos > 8192) {
                    throw new IllegalArgumentException();
                }

                // Shift the sink's unread bytes to the start of its array.
                System.arraycopy(sinkData, sink.pos, sinkData, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            byte[] source = this.data;
            int destinationOffset = sink.limit;
            int sourceOffset = this.pos;
            Preconditions2.checkNotNullParameter(source, "<this>");
            Preconditions2.checkNotNullParameter(sinkData, "destination");
            // The length expression reduces to byteCount.
            System.arraycopy(source, sourceOffset, sinkData, destinationOffset, byteCount + sourceOffset - sourceOffset);
            sink.limit += byteCount;
            this.pos += byteCount;
        } else {
            // Only segments made by the no-argument constructor have owner set, so a sink wrapping
            // a supplied array always lands here.
            throw new IllegalStateException("only owner can write");
        }
    }
}
