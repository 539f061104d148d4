/*
 * Keeps bytes in a circular linked ring of segments of at most 8192 bytes, with head as the oldest
 * segment and head.prev as the tail. Writes go through writableSegment, which starts the ring or
 * appends a recycler segment when needed; reads advance pos in the head and give a drained segment
 * back to SegmentRecycler. Each method that moves pos or limit also adjusts size by the same
 * count.
 */
package com.belrorix.camerakit.internal;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in a circular list of segments: written at the tail, read from the head. Moving bytes
 * between buffers moves whole segments where it can instead of copying them.
 */
public final class Buffer2 {
    public BufferSegment head;
    public long size;

    /** The tail segment, with room for at least {@code minimumCapacity} bytes. */
    public BufferSegment writableSegment(int minimumCapacity) {
        // No single segment can hold more than 8192 bytes, so larger requests are rejected, and so
        // are requests below 1.
        if (minimumCapacity < 1 || minimumCapacity > 8192) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        // In an empty buffer the first segment links to itself both ways, forming a one-element
        // ring.
        if (head == null) {
            BufferSegment result = SegmentRecycler.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        BufferSegment tail = head.prev;
        // A new tail is added when the request would pass 8192 (for example limit 8190 plus 4
        // bytes) or when tail.owner is false, so writes only land in owned segments.
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            BufferSegment fresh = SegmentRecycler.take();
            tail.push(fresh);
            tail = fresh;
        }
        return tail;
    }

    /** Bytes in full segments, the ones a sink can take without splitting a segment. */
    public long completeSegmentByteCount() {
        long result = size;
        if (result == 0L) {
            return 0L;
        }
        BufferSegment tail = head.prev;
        // A partly filled owned tail can still grow, so its unread bytes are left out; for example
        // size 10000 with 1808 unread bytes in such a tail gives 8192.
        if (tail.limit < 8192 && tail.owner) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    public Buffer2 writeByte(int b) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1L;
        return this;
    }

    public Buffer2 writeInt(int i) {
        // writableSegment(4) guarantees room for all four big-endian bytes in one segment, so
        // limit is stored only once, at the end.
        BufferSegment tail = writableSegment(4);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) (i >>> 24);
        data[limit++] = (byte) (i >>> 16);
        data[limit++] = (byte) (i >>> 8);
        data[limit++] = (byte) i;
        tail.limit = limit;
        size += 4L;
        return this;
    }

    public Buffer2 writeBytes(int offset, int byteCount, byte[] source) {
        checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        // Copies in chunks that fill each tail up to 8192; for example, 10000 bytes into an empty
        // buffer fill one segment with 8192 and a second with 1808.
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public int write(ByteBuffer source) {
        // The count is taken before the loop because source.get advances the ByteBuffer and drains
        // remaining.
        int byteCount = source.remaining();
        int remaining = byteCount;
        while (remaining > 0) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(remaining, 8192 - tail.limit);
            source.get(tail.data, tail.limit, toCopy);
            remaining -= toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return byteCount;
    }

    /** Writes the UTF-8 bytes of {@code string}'s characters from {@code beginIndex} to {@code endIndex}. */
    public Buffer2 writeUtf8(int beginIndex, int endIndex, String string) {
        // The substring is cut before encoding, so the indexes count chars, not UTF-8 bytes.
        byte[] bytes = string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8);
        return writeBytes(0, bytes.length, bytes);
    }

    /** Moves {@code byteCount} bytes from the head of {@code source} to the tail of this buffer. */
    public void write2(long byteCount, Buffer2 source) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0L) {
            BufferSegment sourceHead = source.head;
            int headBytes = sourceHead.limit - sourceHead.pos;
            // When fewer bytes are wanted than the head holds (for example 100 of 500), those
            // bytes are copied and the head stays in source with pos advanced.
            if (byteCount < headBytes) {
                // Part of the head segment: copy it into this buffer.
                int toCopy = (int) byteCount;
                byte[] bytes = new byte[toCopy];
                source.readFully(bytes);
                writeBytes(0, toCopy, bytes);
                return;
            }
            // The whole head segment moves over.
            source.head = sourceHead.pop();
            if (head == null) {
                head = sourceHead;
                sourceHead.prev = sourceHead;
                sourceHead.next = sourceHead;
            } else {
                head.prev.push(sourceHead);
            }
            source.size -= headBytes;
            size += headBytes;
            byteCount -= headBytes;
        }
    }

    public byte readByte() {
        if (size == 0L) {
            // An empty read throws an IllegalStateException that wraps an EOFException.
            throw new IllegalStateException(new EOFException());
        }
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size -= 1L;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentRecycler.recycle(segment);
        }
        return b;
    }

    public int readInt() {
        // All four bytes are checked up front, so a failing read consumes nothing.
        if (size < 4L) {
            throw new IllegalStateException(new EOFException());
        }
        // Masking with 0xff undoes sign extension; for example, bytes 00 00 01 FF give 511.
        return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | (readByte() & 0xff);
    }

    public byte[] readByteArray(long byteCount) {
        if (byteCount < 0L || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (size < byteCount) {
            throw new IllegalStateException(new EOFException());
        }
        byte[] result = new byte[(int) byteCount];
        readFully(result);
        return result;
    }

    public String readString(long byteCount, Charset charset) {
        return new String(readByteArray(byteCount), charset);
    }

    /** Drops the first {@code byteCount} bytes. */
    public void skip(long byteCount) {
        while (byteCount > 0L) {
            BufferSegment segment = head;
            // If the segments run out partway, the bytes already skipped stay dropped.
            if (segment == null) {
                throw new IllegalStateException(new EOFException());
            }
            // Each pass drops at most what the head holds; for example, skipping 10000 over
            // segments of 8192 and 1808 takes two passes.
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            size -= toSkip;
            byteCount -= toSkip;
            segment.pos += toSkip;
            if (segment.pos == segment.limit) {
                head = segment.pop();
                SegmentRecycler.recycle(segment);
            }
        }
    }

    /** The byte at {@code index}, counted from the head, without reading it. */
    public byte getByte(long index) {
        checkOffsetAndCount(size, index, 1L);
        BufferSegment segment = head;
        while (true) {
            int count = segment.limit - segment.pos;
            // Walks the segments, subtracting each one's unread count; for example, index 9000
            // over 8192 and 1808 unread reads offset 808 of the second.
            if (index < count) {
                return segment.data[segment.pos + (int) index];
            }
            index -= count;
            segment = segment.next;
        }
    }

    /**
     * Assumes at least sink.length bytes are buffered; readByteArray and write2 check this before
     * calling.
     */
    private void readFully(byte[] sink) {
        int offset = 0;
        while (offset < sink.length) {
            BufferSegment segment = head;
            int toCopy = Math.min(sink.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
            offset += toCopy;
            segment.pos += toCopy;
            size -= toCopy;
            if (segment.pos == segment.limit) {
                head = segment.pop();
                SegmentRecycler.recycle(segment);
            }
        }
    }

    public static void checkOffsetAndCount(long arraySize, long offset, long byteCount) {
        // ORing offset and byteCount is negative if either one is; subtracting avoids overflow, so
        // size 10, offset 8 and count 3 fail because 10-8 < 3.
        if ((offset | byteCount) < 0L || offset > arraySize || arraySize - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + arraySize + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
