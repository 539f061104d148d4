/*
 * Walks an MP4 sample-to-chunk table alongside a chunk-offset table of 32-bit or 64-bit entries.
 * Each advance call reads one offset and, when a new run begins, updates samplesPerChunk. Both
 * readers are owned by this iterator and must not be moved by other code between calls.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.extractor.ExtractorUtil;

import com.google.android.exoplayer2.ParserException;

public final class SampleTableIterator {

    public final BitReader chunkOffsetReader;
    public final boolean is64BitOffsets;
    public final int sampleCount;
    public final BitReader sampleToChunkReader;
    public int nextChunkIndex;
    public int remainingChunkEntries;
    public long sampleOffset;
    public int sampleIndex;
    public int samplesPerChunk;

    public SampleTableIterator(BitReader sampleToChunkAtom, BitReader chunkOffsetsAtom, boolean is64BitOffsets) throws ParserException {
        sampleToChunkReader = sampleToChunkAtom;
        chunkOffsetReader = chunkOffsetsAtom;
        this.is64BitOffsets = is64BitOffsets;

        // Offset 12 skips the 8-byte box header and the 4-byte version and flags, landing on the
        // entry count.
        chunkOffsetsAtom.setPosition(12);

        // Despite its name, this is the entry count of the chunk-offset table, so advance yields
        // one offset per entry.
        sampleCount = chunkOffsetsAtom.readUnsignedIntToInt();

        sampleToChunkAtom.setPosition(12);

        remainingChunkEntries = sampleToChunkAtom.readUnsignedIntToInt();

        // Reads the first entry's first_chunk and requires it to be 1. The reader is left on that
        // entry's samples_per_chunk for the first advance.
        ExtractorUtil.checkContainerInput(sampleToChunkAtom.readInt() == 1, "first_chunk must be 1");

        // Starts at -1 so the first advance moves to index 0, which matches nextChunkIndex's
        // initial 0.
        sampleIndex = -1;
    }

    public final boolean advance() {
        sampleIndex++;
        // Returns false once every offset entry has been read; further calls run past the table.
        if (sampleIndex == sampleCount) {
            return false;
        }

        sampleOffset = is64BitOffsets ? chunkOffsetReader.readUnsignedLongToLong() : chunkOffsetReader.readUnsignedInt();

        if (sampleIndex == nextChunkIndex) {
            samplesPerChunk = sampleToChunkReader.readUnsignedIntToInt();
            // Skips the 4-byte sample description index of the current entry.
            sampleToChunkReader.setPosition(sampleToChunkReader.position + 4);

            // Reads the next entry's 1-based first_chunk and converts it to a 0-based index, or
            // uses -1 when no entries remain, so the index never matches again. For example,
            // entries (1,10) and (3,5) give 10 per chunk for indexes 0 and 1, then 5 from index 2.
            nextChunkIndex = --remainingChunkEntries > 0 ? sampleToChunkReader.readUnsignedIntToInt() - 1 : -1;
        }

        return true;
    }
}
