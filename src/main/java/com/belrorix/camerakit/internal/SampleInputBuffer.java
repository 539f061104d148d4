/*
 * Holds one decoder input sample: the data, optional supplemental data, a timestamp, crypto info
 * and flags. Its buffers are reused from one sample to the next. ensureCapacity grows data until
 * length more bytes fit after its current position. reset rewinds both buffers and clears flags
 * and the key-wait state.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * bufferMode 1 allocates heap buffers and 2 allocates direct buffers. Any other mode cannot
 * allocate and throws InsufficientCapacityException.
 */
public class SampleInputBuffer extends FlagHolder {
    public ByteBuffer data;
    public boolean waitingForKeys;
    public long timeUs;
    public ByteBuffer supplementalData;
    public final SampleCryptoInfo cryptoInfo = new SampleCryptoInfo();
    public final int bufferMode;

    static {
        // Runs once when the class is initialised, registering this module name with the registry.
        ModuleRegistry.registerModule("goog.exo.decoder");
    }

    public SampleInputBuffer(int i) {
        this.bufferMode = i;
    }

    public void reset() {
        // Buffers are cleared rather than dropped, so their storage is reused. timeUs keeps its
        // old value.
        this.flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).clear();
        }
        this.waitingForKeys = false;
    }

    public final void ensureCapacity(int length) {
        ByteBuffer byteBuffer = this.data;
        int bufferMode = this.bufferMode;
        // With no buffer yet, exactly length bytes are allocated. In an unsupported mode the
        // exception reports a current capacity of 0.
        if (byteBuffer == null) {
            ByteBuffer allocated;
            if (bufferMode == 1) {
                allocated = ByteBuffer.allocate(length);
            } else if (bufferMode == 2) {
                allocated = ByteBuffer.allocateDirect(length);
            } else {
                throw new DecoderInputBuffer.InsufficientCapacityException(byteBuffer != null ? byteBuffer.capacity() : 0, length);
            }
            this.data = allocated;
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // required counts the bytes already written plus the new ones. For example, capacity 100,
        // position 80 and length 50 give 130, which does not fit and forces a larger buffer.
        int required = length + position;
        if (capacity >= required) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer grown;
        if (bufferMode == 1) {
            grown = ByteBuffer.allocate(required);
        } else if (bufferMode == 2) {
            grown = ByteBuffer.allocateDirect(required);
        } else {
            Buffer current = this.data;
            throw new DecoderInputBuffer.InsufficientCapacityException(current != null ? current.capacity() : 0, required);
        }
        // The new buffer keeps the old byte order, so multi-byte values in data are read and
        // written the same way as before.
        grown.order(byteBuffer.order());
        // Carry over the bytes already written.
        if (position > 0) {
            ((Buffer) byteBuffer).flip();
            // flip limits the old buffer to its written bytes, and put copies them, so grown ends
            // at the old position, 80 in the example above.
            grown.put(byteBuffer);
        }
        this.data = grown;
    }
}
