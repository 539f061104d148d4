/*
 * Reads header data from a buffered byte input: prefixed integers, string literals that may be
 * Huffman coded, and a dynamic table of header entries. The table fills from the end of an array
 * toward the front. insert adds entries and evicts the oldest until the total size fits the limit.
 * getEntry resolves an index against the static table first and then against the dynamic table,
 * newest entry first.
 */
package com.belrorix.camerakit.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackReader {
    /**
     * Every inserted entry is appended here, including entries later evicted and entries too large
     * for the table.
     */
    public final ArrayList dynamicTableHeaders;
    public final BufferedInput source;
    /**
     * Live entries occupy slots insertIndex + 1 through the end of the array, with the newest
     * entry at the lowest index.
     */
    public HeaderEntry[] table;
    /**
     * Next free slot, which starts at 7, the last slot of the initial array.
     */
    public int insertIndex;
    public int count;
    /**
     * Sum of the sizes of the entries now in the table; insert keeps it within maxTableSizeLimit.
     */
    public int tableSize;
    public int maxTableSize;
    public int maxTableSizeLimit;

    public HpackReader(ByteInput input) {
        ArrayList arrayList = new ArrayList();
        this.dynamicTableHeaders = arrayList;
        this.table = new HeaderEntry[8];
        this.insertIndex = 7;
        this.maxTableSize = 4096;
        this.maxTableSizeLimit = 4096;
        BufferedInput bufferedInput = new BufferedInput(input);
        this.source = bufferedInput;
    }

    /**
     * Decodes an integer with an N-bit prefix, where bonus is the prefix mask, for example 127 for
     * 7 bits. A prefix below the mask is the value itself. Otherwise each following byte adds 7
     * more bits, lowest group first, until a byte without the top bit appears.
     */
    public final int readInt(int bytesCount, int bonus) {
        int prefix = bytesCount & bonus;
        boolean bytesBound = prefix < bonus;
        if (bytesBound) {
            return prefix;
        }

        int index = 0;
        while (true) {
            BufferedInput source = this.source;
            source.ensureAvailable(1L);
            byte bytesSize = source.data.nextByte();
            int bytesSizeBound = bytesSize & 0xff;

            boolean bytesSizeFlag = (bytesSize & 0x80) != 0;
            if (!bytesSizeFlag) {
                // Example with mask 31 and prefix 31, followed by bytes 0x9A and 0x0A: 31 + 26 =
                // 57, then 57 + (10 << 7) = 1337.
                long result = (long) bonus + ((long) bytesSizeBound << index);
                if (result > Integer.MAX_VALUE) {
                    throw new IllegalStateException("Header integer too large");
                }
                return (int) result;
            }

            long indexBonus = (long) (bytesSize & 0x7f) << index;
            long total = (long) bonus + indexBonus;
            // The 28-bit shift cap and the int bound reject any value that cannot fit in an int.
            if (total > Integer.MAX_VALUE || index + 7 > 28) {
                throw new IllegalStateException("Header integer too large");
            }

            bonus = (int) total;
            index += 7;
        }
    }

    public final ByteSeq readByteString() {
        BufferedInput source = this.source;
        source.ensureAvailable(1L);
        int bytesCount = source.data.nextByte();

        // The top bit of the first byte marks Huffman coding, and its low 7 bits begin the length.
        boolean flag = (bytesCount & 0x80) == 128;

        int length = 127;
        int size = readInt(bytesCount & 0xff, length);
        if (size < 0) {
            throw new IllegalStateException("Header string length invalid: " + size);
        }

        if (flag) {
            HuffmanDecoder decoder = HuffmanDecoder.INSTANCE;
            source.ensureAvailable(size);
            byte[] bytes = source.data.takeBytes(size);
            decoder.getClass();
            ByteArrayOutputStream allocatedBytes = new ByteArrayOutputStream();

            // Walks the decode tree one input byte at a time. A leaf writes its symbol and gives
            // back the bits it did not consume, and decoding then resumes at the root.
            RadixTreeNode rootNode = decoder.root;
            RadixTreeNode node = rootNode;

            int offset = 0;
            int bits = 0;
            for(byte b: bytes){
                offset = (offset << 8) | (b & 0xff);
                bits += 8;
                while(bits >= 8){
                    int index = ((int) (offset >>> (bits - 8))) & 0xff;
                    node = node.children[index];
                    if(node.children == null){
                        allocatedBytes.write(node.value);
                        bits -= node.bitLength;
                        rootNode = node = rootNode;
                    }else{
                        bits -= 8;
                    }
                }
            }

            // Leftover bits, fewer than a byte, are left-aligned and looked up. A partial match or
            // a code longer than the bits left ends decoding, so those bits count as padding.
            while(bits > 0){
                int index = ((int) (offset << (8 - bits))) & 0xff;
                RadixTreeNode child = node.children[index];
                if(child.children != null || child.bitLength > bits){
                    break;
                }else{
                    allocatedBytes.write(child.value);
                    bits -= child.bitLength;
                    rootNode = node = rootNode;
                }
            }

            byte[] byteArray = allocatedBytes.toByteArray();
            ByteSeq empty = ByteSeq.EMPTY;
            ByteSeq b = ByteSeqFactory.of(byteArray);
            return b;

        } else {
            // Plain literal: the next size bytes are returned unchanged.
            source.ensureAvailable(size);
            return source.data.takeByteSeq(size);
        }
    }

    /**
     * Drops entries from the oldest end, the highest slots, until bytesCount bytes are freed,
     * updating tableSize and count, then advances insertIndex by the number dropped. A request of
     * zero or less does nothing.
     */
    public final void evict(int bytesCount) {
        if(bytesCount > 0){
            int evicted = 0;
            for(int index = table.length - 1; index >= insertIndex && bytesCount > 0; --index){
                int size = table[index].size;
                bytesCount -= size;
                tableSize -= size;
                --count;
                ++evicted;
            }
            int start = insertIndex;
            System.arraycopy(table, start + 1, table, start + 1 + evicted, count);
            insertIndex += evicted;
       }
    }

    public final void insert(HeaderEntry entry) {
        dynamicTableHeaders.add(entry);

        int dynamicTableHeadersSize = entry.size;
        int size = this.maxTableSizeLimit;
        // An entry larger than the whole limit empties the table and is not stored, although it is
        // still kept in dynamicTableHeaders.
        if(dynamicTableHeadersSize > size){
            Arrays.fill(table, null);
            insertIndex = table.length - 1;
            count = 0;
            tableSize = 0;
            return;
        }

        // Bytes over the limit once this entry is added; for example, tableSize 4000 plus an entry
        // of 200 against a limit of 4096 gives 104 to evict.
        int bytesCount = tableSize + dynamicTableHeadersSize - size;
        evict(bytesCount);
        int countValue = count + 1;
        int tableLength = table.length;
        // When the array is full it doubles, and the old entries are copied into the upper half.
        // With length 8 they move to slots 8–15 and insertIndex becomes 7, which keeps
        // newest-at-lowest order.
        if(countValue > tableLength){
            HeaderEntry[] grownTable = new HeaderEntry[tableLength * 2];
            System.arraycopy(table, 0, grownTable, tableLength, tableLength);

            insertIndex = table.length - 1;
            table = grownTable;
        }

        int i = insertIndex;
        insertIndex = i - 1;
        table[i] = entry;

        count++;
        tableSize += dynamicTableHeadersSize;
    }


    public final ByteSeq getEntry(int index) throws IOException {
        // Indices inside the static table return the static name. Larger indices are offset past
        // the static table, so the first index after it maps to slot insertIndex + 1, the newest
        // dynamic entry.
        if (index >= 0) {
            HeaderEntry[] array = HpackTables.STATIC_TABLE;
            if (index <= array.length - 1) {
                return array[index].name;
            }
        }
        HeaderEntry[] array2 = HpackTables.STATIC_TABLE;
        int i2 = index - array2.length;
        int i3 = insertIndex + 1 + i2;
        if (i3 >= 0 && i3 < this.table.length) {
            return this.table[i3].name;
        }
        // The message shows the index counting from one.
        throw new IOException("Header index too large " + (index + 1));
    }
}
