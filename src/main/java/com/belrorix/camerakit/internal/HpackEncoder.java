/*
 * Writes strings and integers in the HPACK wire format to an output buffer, and keeps a dynamic
 * table of header entries bounded in total size. Entries fill the array from its end toward its
 * start, so the newest entry sits just above headIndex and the oldest sits in the last slot.
 * insertEntry evicts from the old end before adding and grows the array when it is full.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class HpackEncoder {

	public final Buffer2 out;
	public int maxTableSizeLimit;
	public int maxDynamicTableSize;
	/**
	 * Occupied slots run from headIndex+1 to the last index; slots at or below headIndex are free.
	 */
	public HeaderEntry[] dynamicTable;
	public int entryCount;
	public int headIndex;
	/**
	 * Sum of hpackSize over the stored entries, which insertEntry keeps at or below
	 * maxDynamicTableSize.
	 */
	public int dynamicTableSize;
	public boolean pendingSizeUpdate;
	public final boolean useHuffman = true;

	// Drops the oldest entries until at least the given number of bytes is freed.
	public final void evict(int bytesToRecover) {
		if (bytesToRecover > 0) {
			int temp = bytesToRecover;
			int entriesToDelete = 0;
			int j = this.dynamicTable.length - 1;
			int oldHeadIndex = this.headIndex;
			if (j >= this.headIndex) {
				while (true) {
					int next = j - 1;
					if (temp <= 0) {
						break;
					}

					HeaderEntry entry = this.dynamicTable[j];
					Preconditions2.checkNotNull(entry);
					temp -= entry.hpackSize;
					HeaderEntry removed = this.dynamicTable[j];
					Preconditions2.checkNotNull(removed);
					this.dynamicTableSize -= removed.hpackSize;
					--this.entryCount;
					++entriesToDelete;
					if (next < this.headIndex) {
						break;
					}

					j = next;
				}

				// Shifts the surviving entries up by the number removed so they again end at the
				// last slot. For example, with length 8, entries of size 40 at slots 5 to 7, and
				// 50 bytes to recover, slots 7 and 6 are dropped, the entry at 5 moves to 7, and
				// headIndex becomes 6.
				System.arraycopy(this.dynamicTable, oldHeadIndex + 1, this.dynamicTable, this.headIndex + 1 + entriesToDelete,
					this.entryCount);
				HeaderEntry[] dynamicTable = this.dynamicTable;
				j = this.headIndex;
				Arrays.fill(dynamicTable, j + 1, entriesToDelete + 1 + j, (Object)null);
				this.headIndex += entriesToDelete;
			}
		}

	}

	// Writes an HPACK integer with the given prefix mask and leading bits.
	public final void writeInteger(int value, int prefixMask, int bits) {
		if (value < prefixMask) {
			this.out.writeByte(value | bits);
		} else {
			this.out.writeByte(prefixMask | bits);
			// Values at or above the prefix spill into 7-bit groups, low bits first, with the high
			// bit marking that more follow; 1337 with mask 31 writes 31, then 154, then 10.
			int remaining = value - prefixMask;

			while (remaining >= 128) {
				this.out.writeByte(remaining & 127 | 128);
				remaining >>>= 7;
			}

			this.out.writeByte(remaining);
		}

	}

	public final void insertEntry(HeaderEntry entry) {
		int entrySize = entry.hpackSize;
		int maxSize = this.maxDynamicTableSize;
		// An entry larger than the whole table empties the table instead of being stored.
		if (entrySize > maxSize) {
			Arrays.fill(this.dynamicTable, 0, this.dynamicTable.length, (Object) null);
			this.headIndex = this.dynamicTable.length - 1;
			this.entryCount = 0;
			this.dynamicTableSize = 0;
		} else {
			this.evict(this.dynamicTableSize + entrySize - maxSize);
			int count = this.entryCount;
			HeaderEntry[] newTable;
			// When the array is full, the old slots are copied into the upper half of an array
			// twice as large, leaving the lower half free below the new headIndex.
			if (count + 1 > this.dynamicTable.length) {
				newTable = new HeaderEntry[this.dynamicTable.length * 2];
				System.arraycopy(this.dynamicTable, 0, newTable, this.dynamicTable.length, this.dynamicTable.length);
				this.headIndex = this.dynamicTable.length - 1;
				this.dynamicTable = newTable;
			}

			int index = this.headIndex;
			this.headIndex = index - 1;
			this.dynamicTable[index] = entry;
			++this.entryCount;
			this.dynamicTableSize += entrySize;
		}

	}

	// Huffman-encodes the string only when that makes it shorter.
	public final void writeByteString(ByteSequence data) {
		Preconditions2.checkNotNullParameter(data, "data");
		if (this.useHuffman) {
			int[] codes = Huffman.CODES;
			long bitCount = 0L;

			long index;
			int byteCount;
			for (index = 0L; index < (long) data.size(); ++index) {
				int value = data.getByte((int) index);
				byte[] sharedBytes = Util.SHARED_BYTES;
				bitCount += (long) Huffman.CODE_LENGTHS[value & 255];
			}

			byteCount = (int) (bitCount + 7L >> 3);
			if (byteCount < data.size()) {
				Buffer2 huffmanBuffer = new Buffer2();
				int[] huffmanCodes = Huffman.CODES;

				long accumulator = 0L;
				int accumulatorBitCount = 0;

				for (index = 0L; index < (long) data.size(); ++index) {
					int symbol = data.getByte((int) index) & 255;
					byte[] sharedBytes = Util.SHARED_BYTES;
					int code = Huffman.CODES[symbol];
					int codeLength = Huffman.CODE_LENGTHS[symbol];
					accumulator = accumulator << codeLength | (long) code;
					accumulatorBitCount += codeLength;

					while (accumulatorBitCount >= 8) {
						accumulatorBitCount -= 8;
						huffmanBuffer.writeByte((int) (accumulator >> accumulatorBitCount));
					}
				}

				if (accumulatorBitCount > 0) {
					// Pads the last partial byte with one bits; with 3 bits pending, the low 5
					// bits are set.
					huffmanBuffer.writeByte((int) (accumulator << 8 - accumulatorBitCount | 255L >>> accumulatorBitCount));
				}

				ByteSequence ret = huffmanBuffer.readByteString(huffmanBuffer.size);
				// Mask 127 gives a 7-bit length prefix, and bits 128 sets the top bit to flag
				// Huffman data; the raw path below leaves that bit clear.
				this.writeInteger(ret.size(), 127, 128);
				ret.write(this.out, ret.size());
				return;
			}
		}

		this.writeInteger(data.size(), 127, 0);
		data.write(this.out, data.size());
	}

	public HpackEncoder(Buffer2 buffer) {
		this.out = buffer;
		this.maxTableSizeLimit = Integer.MAX_VALUE;
		this.maxDynamicTableSize = 4096;
		int initialSize = 8;
		this.dynamicTable = new HeaderEntry[initialSize];
		this.headIndex = this.dynamicTable.length - 1;
	}

}
