/*
 * Groups consecutive samples of one stream. sniffHeader peeks the first ten bytes, without
 * consuming them, until a sync pattern is seen. Once it is found, writeChunk batches samples and
 * reports one combined metadata entry to the sink for every 16. The first sample of a batch fixes
 * the start time and size, and each sample's i2 is added to chunkOffset.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class TrueHdReader {
    public final byte[] headerBuffer = new byte[10];
    public boolean foundSyncWord;
    public int chunkSampleCount;
    public long chunkStartTime;
    public int chunkSampleSize;
    public int chunkOffset;
    public int sampleQueueEnd;

    public final void writeChunk(SampleSink sink, long timeUs, int i, int i2, int i3, SampleCryptoData cryptoData) {
        boolean z = true;
        // Contiguity check: it throws when the previous end exceeds i2 + i3, so sampleQueueEnd 10
        // with i2 4 and i3 6 passes but i3 5 throws. It runs before the sync flag is consulted.
        if (this.sampleQueueEnd > i2 + i3) {
            z = false;
        }
        if (z) {
            if (this.foundSyncWord) {
                int count = this.chunkSampleCount;
                int newCount = count + 1;
                this.chunkSampleCount = newCount;
                // count is the value before incrementing, so 0 means this sample opens a new
                // batch.
                if (count == 0) {
                    this.chunkStartTime = timeUs;
                    this.chunkSampleSize = i;
                    this.chunkOffset = 0;
                }
                this.chunkOffset += i2;
                this.sampleQueueEnd = i3;
                // On the 16th sample, the metadata carries the batch start time, the first
                // sample's i, the summed i2 values and the latest i3. Only the counter resets
                // here; chunkOffset resets when the next batch opens.
                if (newCount >= 16) {
                    sink.sampleMetadata(this.chunkStartTime, this.chunkSampleSize, this.chunkOffset, i3, cryptoData);
                    this.chunkSampleCount = 0;
                    return;
                }
                return;
            }
            return;
        }
        throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
    }

    public final void sniffHeader(PeekableInput input) throws IOException {
        int i;
        // Once a sync pattern has been seen, later calls do nothing.
        if (!this.foundSyncWord) {
            byte[] buffer = this.headerBuffer;
            input.peekFully(buffer, 0, buffer.length, false);
            // Resets the peek position so the sniff consumes no input.
            input.peekPosition = 0;
            if (buffer[4] == -8 && buffer[5] == 114 && buffer[6] == 111) {
                byte b = buffer[7];
                if ((b & 254) == 186) {
                    if ((b & 255) == 187) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    // Byte 7 chooses whether byte 9 or byte 8 supplies the shift; a high nibble of
                    // 0 gives 40 and 7 gives 5120.
                    i = 40 << ((buffer[i != 0 ? 9 : 8] >> 4) & 7);
                } else {
                    i = 0;
                }
                // 40 shifted by 0 to 7 bits is never 0, so a match at bytes 4 to 7 alone sets
                // foundSyncWord.
                if (i != 0) {
                    this.foundSyncWord = true;
                }
            }
        }
    }
}
