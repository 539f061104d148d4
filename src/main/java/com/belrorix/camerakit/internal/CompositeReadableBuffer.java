/*
 * Presents a queue of ReadableBuffers as one. readableBytes is the sum of what each buffer had
 * when added, minus what has been consumed, and readIndex counts all bytes consumed. Every read,
 * skip, split or write checks the total first, then loops, taking at most what the head buffer
 * holds and advancing both counters.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Reads across a queue of buffers as if they were one; a buffer is closed and dropped once it is
 * read to its end.
 */
public class CompositeReadableBuffer extends ReadableBuffer {
    private final ArrayDeque<ReadableBuffer> buffers = new ArrayDeque<>();
    private int readableBytes;
    private int readIndex;

    public void addBuffer(ReadableBuffer buffer) {
        buffers.add(buffer);
        readableBytes += buffer.readableBytes();
    }

    @Override
    public int readableBytes() {
        return readableBytes;
    }

    @Override
    public int getReadIndex() {
        return readIndex;
    }

    /**
     * Closes and drops empty buffers at the head before returning it, so the loops never take zero
     * bytes from a drained buffer; it returns null only when the queue runs out.
     */
    private ReadableBuffer current() {
        ReadableBuffer head = buffers.peek();
        while (head != null && head.readableBytes() == 0) {
            buffers.remove().close();
            head = buffers.peek();
        }
        return head;
    }

    private void advance(int length) {
        readableBytes -= length;
        readIndex += length;
    }

    /**
     * Offset indexes into destination and moves on with each chunk: with buffers of 3 and 5 bytes,
     * reading 4 takes 3 bytes, then 1, and the next call drops the first buffer.
     */
    @Override
    public void readBytes(int offset, int length, byte[] destination) {
        checkReadable(length);
        while (length > 0) {
            ReadableBuffer head = current();
            int n = Math.min(length, head.readableBytes());
            head.readBytes(offset, n, destination);
            offset += n;
            length -= n;
            advance(n);
        }
    }

    @Override
    public void readToByteBuffer(ByteBuffer destination) {
        int length = destination.remaining();
        checkReadable(length);
        byte[] bytes = new byte[length];
        readBytes(0, length, bytes);
        destination.put(bytes);
    }

    @Override
    public void skipBytes(int length) {
        checkReadable(length);
        while (length > 0) {
            ReadableBuffer head = current();
            int n = Math.min(length, head.readableBytes());
            head.skipBytes(n);
            length -= n;
            advance(n);
        }
    }

    /**
     * The result holds slices taken from the head buffers in order, with its own counters starting
     * at zero.
     */
    @Override
    public ReadableBuffer readBuffer(int length) throws IOException {
        checkReadable(length);
        CompositeReadableBuffer result = new CompositeReadableBuffer();
        while (length > 0) {
            ReadableBuffer head = current();
            int n = Math.min(length, head.readableBytes());
            result.addBuffer(head.readBuffer(n));
            length -= n;
            advance(n);
        }
        return result;
    }

    @Override
    public void writeTo(OutputStream destination, int length) throws IOException {
        checkReadable(length);
        while (length > 0) {
            ReadableBuffer head = current();
            int n = Math.min(length, head.readableBytes());
            head.writeTo(destination, n);
            length -= n;
            advance(n);
        }
    }

    /**
     * readIndex is left as it was.
     */
    @Override
    public void close() {
        while (!buffers.isEmpty()) {
            buffers.remove().close();
        }
        readableBytes = 0;
    }
}
