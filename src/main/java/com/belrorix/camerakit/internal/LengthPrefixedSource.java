/*
 * Splits an upstream byte stream into payload runs of chunkSize bytes, each followed by a one-byte
 * length prefix and a metadata block. read strips each block, sends it to the metadata receiver's
 * sample output, and then passes through no more payload than remains. The remaining count, shared
 * across reads, decides when the next prefix is due. Only reads and URI or header queries are
 * served, and open and close throw.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class LengthPrefixedSource implements DataSource2 {
    public final DataSource2 upstream;
    public final int chunkSize;
    public final MetadataReceiver sink;
    public final byte[] singleByte;
    /**
     * These are the payload bytes left before the next prefix. The count starts at chunkSize, so
     * the first chunkSize bytes come through before any prefix is read.
     */
    public int remaining;

    public LengthPrefixedSource(DataSource2 upstream, int chunkSize, MetadataReceiver sink) {
        super();
        if (chunkSize <= 0) {
            IllegalArgumentException exception = new IllegalArgumentException();
            throw exception;
        } else {
            this.upstream = upstream;
            this.chunkSize = chunkSize;
            this.sink = sink;
            this.singleByte = new byte[1];
            this.remaining = chunkSize;
        }
    }

    @Override
    public int read(int offset, int length, byte[] targetBuffer) throws IOException {
        int residual = this.remaining;
        DataSource2 baseObject = this.upstream;
        if (residual == 0) {
            byte[] byteBuffer = this.singleByte;
            int readCount = baseObject.read(0, 1, byteBuffer);
            if (readCount == -1) {
                // End of input at a prefix returns -1, and remaining stays zero, so the next read
                // looks for a prefix again.
                return -1;
            }
            // The prefix byte gives the block length in units of 16 bytes
            byte b = byteBuffer[0];
            // A prefix of 0x03 means a 48-byte block, 0xFF means the largest block of 4080 bytes,
            // and 0 means no block.
            int currentLength = (b & 0xFF) << 4;
            if (currentLength != 0) {
                int startIndex = 0;
                byte[] localBuffer = new byte[currentLength];
                int iterationLength = currentLength;
                // Upstream reads may return fewer bytes than asked, so this loops until the whole
                // block is in. End of input partway through returns -1 and drops the partial
                // block.
                while (iterationLength > 0) {
                    int chunk = baseObject.read(startIndex, iterationLength, localBuffer);
                    if (chunk == -1) {
                        return -1;
                    }
                    startIndex += chunk;
                    iterationLength -= chunk;
                }
                // Trailing zero bytes are padding
                int payloadLength = currentLength;
                // A 48-byte block with 21 trailing zeros forwards 27 bytes, and a block of all
                // zeros forwards nothing.
                while (payloadLength > 0 && localBuffer[payloadLength - 1] == 0) {
                    payloadLength -= 1;
                }
                if (payloadLength > 0) {
                    MetadataReceiver currentSink = this.sink;
                    boolean parsedFlag = currentSink.metadataSeen;
                    long decodeTime;
                    if (!parsedFlag) {
                        decodeTime = currentSink.startTimeUs;
                    } else {
                        // After the first sample, timestamps never drop below the largest already
                        // queued or below the start time.
                        decodeTime = Math.max(currentSink.queue.largestQueuedTimestamp(), currentSink.startTimeUs);
                    }
                    SampleOutput metadataOutput = currentSink.metadataOutput;
                    int pendingLength = payloadLength;
                    int outputOffset = 0;
                    SampleBuffer wrapperSink = metadataOutput.dataQueue;
                    while (pendingLength > 0) {
                        // reserve returns how many bytes fit in the current node, which may be
                        // fewer than pending, so the copy repeats across nodes. Reaching a node's
                        // end moves writing to the next node.
                        int copyLength = wrapperSink.reserve(pendingLength);
                        BufferNode head = wrapperSink.writeNode;
                        MemoryBlock dataSeg = head.block;
                        int destStart = (int) (wrapperSink.written - head.start) + dataSeg.offset;
                        System.arraycopy(localBuffer, outputOffset, dataSeg.data, destStart, copyLength);
                        outputOffset += copyLength;
                        pendingLength -= copyLength;
                        long incPos = wrapperSink.written += (long) copyLength;
                        BufferNode currentNode = wrapperSink.writeNode;
                        boolean limitReached = incPos == currentNode.end;
                        if (limitReached) {
                            wrapperSink.writeNode = currentNode.next;
                        }
                    }
                    // The sample is committed only after all its bytes are written.
                    metadataOutput.sampleMetadata(decodeTime, 1, payloadLength, 0, null);
                    currentSink.metadataSeen = true;
                }
            }
            // The block is consumed in full, even when it is empty or all padding, before the next
            // payload run starts.
            this.remaining = this.chunkSize;
        }
        int limit = this.remaining;
        // Reads never cross a prefix: with 5 bytes remaining and a length of 100, at most 5 are
        // read.
        int finalLength = Math.min(limit, length);
        int readElements = baseObject.read(offset, finalLength, targetBuffer);
        if (readElements != -1) {
            int updatedRemaining = this.remaining;
            this.remaining = updatedRemaining - readElements;
        }
        return readElements;
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long open(DataRequestSpec referenceHolder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        DataSource2 delegatedSource = this.upstream;
        return delegatedSource.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        DataSource2 sourceUpstream = this.upstream;
        return sourceUpstream.getResponseHeaders();
    }
}
