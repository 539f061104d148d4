/*
 * Walks the elements of a file-backed circular queue held in CameraRollResult, and can remove the
 * head. Each element is stored as a 4-byte length followed by its bytes. next reads the length at
 * nextOffset, copies the payload and moves past both, using wrapPosition so reads wrap around the
 * ring. Every method first compares the queue's modCount with the captured value, so any outside
 * change invalidates the iterator. remove refreshes the captured value after its own change.
 */
package com.belrorix.camerakit.internal;

import java.io.RandomAccessFile;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class QueueElementIterator implements Iterator {
    public final CameraRollResult queue;
    /**
     * Count of elements returned so far. hasNext compares it with the queue's element count.
     */
    public int index;
    /**
     * File position of the next element's length header. It starts at the first element's
     * position.
     */
    public long nextOffset;
    /**
     * The modCount seen at construction or after this iterator's last remove.
     */
    public int expectedModCount;

    public QueueElementIterator(CameraRollResult queue) {
        this.queue = queue;
        this.index = 0;
        this.nextOffset = queue.first.position;
        this.expectedModCount = queue.modCount;
    }

    @Override
    public final boolean hasNext() {
        CameraRollResult queue = this.queue;
        if (queue.closed) {
            throw new IllegalStateException("closed");
        }
        if (queue.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else return this.index != queue.elementCount;
    }

    @Override
    public final Object next() {
        CameraRollResult queue = this.queue;
        if (queue.closed) {
            throw new IllegalStateException("closed");
        }
        if (queue.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        int elementCount = queue.elementCount;
        if (elementCount == 0) {
            throw new NoSuchElementException();
        }
        if (this.index >= elementCount) {
            throw new NoSuchElementException();
        }
        long offset = this.nextOffset;
        Slot current;
        // An offset of 0 produces Slot.NONE instead of reading a header.
        if (offset == 0L) {
            current = Slot.NONE;
        } else {
            byte[] buffer = queue.buffer;
            queue.ringRead(offset, buffer, 4);
            // The 4-byte header, read into the queue's shared buffer, gives the payload length.
            int length = CameraRollResult.readInt(0, buffer);
            current = new Slot(length, offset);
        }
        byte[] bArr = new byte[current.length];
        long position = current.position;
        // The payload starts 4 bytes past its header. For example, with no wrap, a header at 4096
        // with length 10 reads bytes from 4100 and leaves nextOffset at 4110.
        this.nextOffset = queue.wrapPosition(position + 4L);
        queue.ringRead(this.nextOffset, bArr, current.length);
        this.nextOffset = queue.wrapPosition(position + 4L + current.length);
        this.index++;
        return bArr;
    }

    @Override
    public final void remove() {
        try {
            CameraRollResult queue = this.queue;
            if (queue.modCount != this.expectedModCount) {
                throw new ConcurrentModificationException();
            }
            int elementCount = queue.elementCount;
            if (elementCount == 0) {
                throw new NoSuchElementException();
            }
            // index must be 1, meaning next has returned exactly one element, the head, and
            // nothing after it.
            if (this.index != 1) {
                throw new UnsupportedOperationException("Removal is only permitted from the head.");
            }
            byte[] zeroes = CameraRollResult.ZEROES;
            // Removing the only element resets the queue to empty. The header gets length 4096
            // with zero positions and a zero count, the area after the header is zeroed, and the
            // file is cut back to 4096 bytes if it had grown.
            if (1 == elementCount) {
                if (queue.closed) {
                    throw new IllegalStateException("closed");
                }
                queue.writeHeader(4096L, 0L, 0L, 0);
                int headerLength = queue.headerLength;
                RandomAccessFile file = queue.file;
                // Zeros fill from the end of the header up to byte 4096.
                file.seek(headerLength);
                file.write(zeroes, 0, 4096 - headerLength);
                queue.elementCount = 0;
                queue.last = queue.first = Slot.NONE;
                if (queue.fileLength > 4096L) {
                    // force(true) flushes both content and metadata of the shortened file to
                    // storage.
                    file.setLength(4096L);
                    file.getChannel().force(true);
                }
                queue.fileLength = 4096L;
                queue.modCount++;
            } else {
                if (elementCount == 0) {
                    throw new NoSuchElementException();
                }
                if (1 > elementCount) {
                    throw new IllegalArgumentException(new StringBuilder("Cannot remove more elements (1) than present in queue (")
                            .append(queue.elementCount).append(").").toString());
                }
                // Otherwise the head advances. The new first element starts after the old head's
                // 4-byte header and payload, and its length is read from its own header before the
                // file header is rewritten.
                Slot first = queue.first;
                long position = first.position;
                int length = first.length;
                long newFirstPosition = queue.wrapPosition(4L + position + length);
                byte[] buffer = queue.buffer;
                queue.ringRead(newFirstPosition, buffer, 4);
                int newFirstLength = CameraRollResult.readInt(0, buffer);
                long fileLength = queue.fileLength;
                int newCount = queue.elementCount - 1;
                // The file header is written with the lowered count before the in-memory count,
                // modCount and first slot change.
                queue.writeHeader(fileLength, newFirstPosition, queue.last.position, newCount);
                queue.elementCount--;
                queue.modCount++;
                queue.first = new Slot(newFirstLength, newFirstPosition);
                // Zero out the removed element, header included, in chunks.
                long remaining = length + 4;
                while (remaining > 0L) {
                    int chunk = (int) Math.min(remaining, 4096);
                    queue.ringWrite(position, zeroes, chunk);
                    long written = chunk;
                    remaining -= written;
                    position += written;
                }
            }
            // Syncs the iterator with its own change and steps index back to 0, so the new head
            // can be read and removed in turn.
            this.expectedModCount = queue.modCount;
            this.index--;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
