/*
 * Decrypts AES-GCM input with a fixed key and sets up a new GcmBlockCipher on each call, so calls
 * share no cipher state. Each call splits off the nonce, expands the AES key into round keys,
 * encrypts a zero block to get the hash subkey and fills a 256-entry multiplier table. It then
 * sets the first counter block and streams the cipher text through a 32-byte buffer, so the last
 * 16 bytes stay held back for doFinal. The class is also Parcelable: it writes the key length, the
 * key bytes and then -1.
 */
package com.belrorix.camerakit.internal;

import android.os.Parcel;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmDecryptor implements ByteTransformer {
    public final byte[] key;
    public final SecureRandomHolder gcmHelper;

    public AesGcmDecryptor(byte[] key) {
        Preconditions2.checkNotNull(key, "key");
        this.key = key;
        this.gcmHelper = new SecureRandomHolder();
    }

    /**
     * Decrypts input laid out as a 12-byte nonce followed by AES-GCM cipher text with a 16-byte tag.
     */
    @Override
    public final byte[] transform(byte[] input) throws GeneralSecurityException {
        byte[] key = this.key;
        Preconditions2.checkNotNull(key, "key");
        // At least one byte must follow the 12-byte nonce. A 12-byte input is refused, but cipher
        // text shorter than the tag still passes here and gets a zero-length output array.
        if (input.length <= 12) {
            throw new IllegalStateException("Input is not sufficiently long!");
        }
        byte[] nonce = Arrays.copyOfRange(input, 0, 12);
        byte[] cipherText = Arrays.copyOfRange(input, 12, input.length);
        Preconditions2.checkNotNullValue(nonce, "ctr");
        Preconditions2.checkNotNullValue(cipherText, "cipherText");

        // Set up the cipher for decryption with a 16-byte tag and no associated data.
        GcmBlockCipher cipher = new GcmBlockCipher(new AesEngine());
        // The key schedule reads from a private copy of the key bytes.
        int keyLength = key.length;
        byte[] keyCopy = new byte[keyLength];
        System.arraycopy(key, 0, keyCopy, 0, keyLength);
        byte[] nonceCopy = ByteArrays.clone(nonce);
        cipher.macBlock = null;
        cipher.initialised = true;
        byte[] newNonce = ByteArrays.clone(nonceCopy);
        cipher.initialAssociatedText = ByteArrays.clone(null);
        cipher.macSize = 16;
        // Buffer size is one block plus macSize, so a whole block can be released while the last
        // 16 bytes, which may be the tag, are kept.
        cipher.buffer = new byte[32];
        if (newNonce == null || newNonce.length < 1) {
            throw new IllegalArgumentException("IV must be at least 1 byte");
        }
        cipher.nonce = newNonce;

        // AES key schedule.
        if (keyLength < 16 || keyLength > 32 || (keyLength & 7) != 0) {
            throw new IllegalArgumentException("Key length not 128/192/256 bits.");
        }
        // keyWords is the key length in 32-bit words, e.g. 16 bytes gives 4. Rounds are keyWords +
        // 6 (10, 12 or 14), and the schedule needs one more row than rounds, hence keyWords + 7
        // rows.
        int keyWords = keyLength >>> 2;
        AesEngine engine = cipher.engine;
        engine.rounds = keyWords + 6;
        int[][] workingKey = new int[keyWords + 7][4];
        if (keyWords == 4) {
            int col0 = Pack.readInt(0, keyCopy);
            workingKey[0][0] = col0;
            int col1 = Pack.readInt(4, keyCopy);
            workingKey[0][1] = col1;
            int col2 = Pack.readInt(8, keyCopy);
            workingKey[0][2] = col2;
            int col3 = Pack.readInt(12, keyCopy);
            workingKey[0][3] = col3;
            // For a 128-bit key, each of the 10 rows after row 0 starts from the previous first
            // word XORed with subWord of the rotated last word and the round constant. Each later
            // word XORs in the word just computed.
            for (int round = 1; round <= 10; round++) {
                col0 ^= AesEngine.subWord(col3 >>> 8 | col3 << 24) ^ AesEngine.roundConstants[round - 1];
                int[] words = workingKey[round];
                words[0] = col0;
                col1 ^= col0;
                words[1] = col1;
                col2 ^= col1;
                words[2] = col2;
                col3 ^= col2;
                words[3] = col3;
            }
        } else if (keyWords == 6) {
            int col0 = Pack.readInt(0, keyCopy);
            workingKey[0][0] = col0;
            int col1 = Pack.readInt(4, keyCopy);
            workingKey[0][1] = col1;
            int col2 = Pack.readInt(8, keyCopy);
            workingKey[0][2] = col2;
            int col3 = Pack.readInt(12, keyCopy);
            workingKey[0][3] = col3;
            int col4 = Pack.readInt(16, keyCopy);
            int col5 = Pack.readInt(20, keyCopy);
            // For a 192-bit key, six words make one and a half rows, so each pass fills rows row,
            // row+1 and row+2 and uses two round-constant steps. Starting at row 1, passes begin
            // at rows 1, 4, 7 and 10, ending once row reaches 13, with constants 1 up to 128.
            int row = 1;
            int roundConstant = 1;
            while (true) {
                workingKey[row][0] = col4;
                workingKey[row][1] = col5;
                int temp = AesEngine.subWord(col5 >>> 8 | col5 << 24) ^ roundConstant;
                roundConstant <<= 1;
                col0 ^= temp;
                workingKey[row][2] = col0;
                col1 ^= col0;
                workingKey[row][3] = col1;
                col2 ^= col1;
                workingKey[row + 1][0] = col2;
                col3 ^= col2;
                workingKey[row + 1][1] = col3;
                col4 ^= col3;
                workingKey[row + 1][2] = col4;
                col5 ^= col4;
                workingKey[row + 1][3] = col5;
                temp = AesEngine.subWord(col5 >>> 8 | col5 << 24) ^ roundConstant;
                roundConstant <<= 1;
                col0 ^= temp;
                workingKey[row + 2][0] = col0;
                col1 ^= col0;
                workingKey[row + 2][1] = col1;
                col2 ^= col1;
                workingKey[row + 2][2] = col2;
                col3 ^= col2;
                workingKey[row + 2][3] = col3;
                row += 3;
                if (row >= 13) {
                    break;
                }
                // These updates only run when another pass follows, so no words are made past row
                // 12.
                col4 ^= col3;
                col5 ^= col4;
            }
        } else if (keyWords == 8) {
            int col0 = Pack.readInt(0, keyCopy);
            workingKey[0][0] = col0;
            int col1 = Pack.readInt(4, keyCopy);
            workingKey[0][1] = col1;
            int col2 = Pack.readInt(8, keyCopy);
            workingKey[0][2] = col2;
            int col3 = Pack.readInt(12, keyCopy);
            workingKey[0][3] = col3;
            int col4 = Pack.readInt(16, keyCopy);
            workingKey[1][0] = col4;
            int col5 = Pack.readInt(20, keyCopy);
            workingKey[1][1] = col5;
            int col6 = Pack.readInt(24, keyCopy);
            workingKey[1][2] = col6;
            int col7 = Pack.readInt(28, keyCopy);
            workingKey[1][3] = col7;
            // For a 256-bit key, each pass fills two rows; the second row uses subWord of col3
            // without rotation or a constant. Passes start at rows 2, 4 up to 14, and at 14 only
            // the first row is filled because next reaches 15, so 7 constants (1..64) are used.
            int row = 2;
            int roundConstant = 1;
            while (true) {
                int temp = AesEngine.subWord(col7 >>> 8 | col7 << 24) ^ roundConstant;
                roundConstant <<= 1;
                col0 ^= temp;
                int[] words = workingKey[row];
                words[0] = col0;
                col1 ^= col0;
                words[1] = col1;
                col2 ^= col1;
                words[2] = col2;
                col3 ^= col2;
                words[3] = col3;
                int next = row + 1;
                if (next >= 15) {
                    break;
                }
                col4 ^= AesEngine.subWord(col3);
                words = workingKey[next];
                words[0] = col4;
                col5 ^= col4;
                words[1] = col5;
                col6 ^= col5;
                words[2] = col6;
                col7 ^= col6;
                words[3] = col7;
                row += 2;
            }
        } else {
            // Unreachable, because the length check above leaves only 4, 6 or 8 words.
            throw new IllegalStateException("Should never get here");
        }
        engine.workingKey = workingKey;
        // The engine is set to encrypt even though this method decrypts, since GCM only runs the
        // block cipher forward, for the counter stream and for the hash subkey.
        engine.forEncryption = true;

        // The hash subkey is the encryption of an all-zero block.
        byte[] hashKey = new byte[16];
        cipher.hashKey = hashKey;
        engine.processBlock(hashKey, hashKey);
        byte[] subkey = cipher.hashKey;
        GcmMultiplier multiplier = cipher.multiplier;
        boolean sameSubkey = false;
        // The table is allocated on first use. A multiplier that already has one compares the new
        // subkey with the stored copy, so the table is rebuilt only when they differ.
        if (multiplier.table == null) {
            multiplier.table = new long[256][2];
        } else {
            byte[] previous = multiplier.hashKey;
            int diff = 0;
            for (int i = 0; i < 16; i++) {
                diff |= previous[i] ^ subkey[i];
            }
            // Constant-time check that the previous subkey is unchanged.
            sameSubkey = (byte) (((diff >>> 1 | diff & 1) - 1) >> 31) != 0;
        }
        // With diff 0, (0 | 0) - 1 = -1 and the shift keeps -1, so sameSubkey is true. With diff
        // 3, (1 | 1) - 1 = 0, so it is false.
        if (!sameSubkey) {
            byte[] subkeyCopy = multiplier.hashKey = new byte[16];
            for (int i = 0; i < 16; i++) {
                subkeyCopy[i] = subkey[i];
            }
            byte[] bytes = multiplier.hashKey;
            // Entry 1 gets the subkey as two big-endian 64-bit halves, 8 bytes each.
            long[] first = multiplier.table[1];
            int offset = 0;
            for (int i = 0; i < 2; i++) {
                int high = bytes[offset] << 24 | (bytes[offset + 1] & 0xff) << 16 | (bytes[offset + 2] & 0xff) << 8 | bytes[offset + 3] & 0xff;
                int low = bytes[offset + 4] << 24 | (bytes[offset + 5] & 0xff) << 16 | (bytes[offset + 6] & 0xff) << 8 | bytes[offset + 7] & 0xff;
                first[i] = low & 0xffffffffL | (high & 0xffffffffL) << 32;
                offset += 8;
            }
            long[] entry = multiplier.table[1];
            long x0 = entry[0];
            long x1 = entry[1];
            // Entry 1 is shifted right by 7 bits; the bits leaving the low word are folded back
            // into the high word through the XOR of shifted copies of the carry.
            long carry = x1 << 57;
            entry[0] = x0 >>> 7 ^ carry ^ carry >>> 1 ^ carry >>> 2 ^ carry >>> 7;
            entry[1] = x0 << 57 | x1 >>> 7;
            // Each even entry i is built from entry i/2, which is always filled first because i/2
            // < i: it is shifted left one bit, with the constant XORed in when the top bit is set.
            // The odd entry i+1 is that result XOR entry 1, e.g. entry 3 = entry 2 ^ entry 1.
            for (int i = 2; i < 256; i += 2) {
                long[][] table = multiplier.table;
                long[] half = table[i >> 1];
                long[] doubled = table[i];
                long h0 = half[0];
                long h1 = half[1];
                long mask = h0 >> 63;
                long d0 = doubled[0] = (h0 ^ mask & 0xe100000000000000L) << 1 | h1 >>> 63;
                long d1 = doubled[1] = -mask | h1 << 1;
                long[] one = table[1];
                long[] sum = table[i + 1];
                sum[0] = d0 ^ one[0];
                sum[1] = d1 ^ one[1];
            }
        }
        cipher.exponentiator = null;

        // Initial counter block.
        byte[] counter0 = new byte[16];
        cipher.counter0 = counter0;
        byte[] iv = cipher.nonce;
        // In this class the nonce is always 12 bytes, so only this branch runs. It puts the nonce
        // in bytes 0..11 of counter0 and sets byte 15 to 1, leaving bytes 12..14 at 0.
        if (iv.length == 12) {
            System.arraycopy(iv, 0, counter0, 0, iv.length);
            cipher.counter0[15] = 1;
        } else {
            int ivLength = iv.length;
            for (int pos = 0; pos < ivLength; pos += 16) {
                cipher.gHashPartial(pos, Math.min(ivLength - pos, 16), counter0, iv);
            }
            byte[] lengthBlock = new byte[16];
            // The nonce length goes in as bits at offset 8, e.g. a 16-byte nonce gives 128.
            Pack.writeLong(cipher.nonce.length * 8L, lengthBlock, 8);
            byte[] y = cipher.counter0;
            GcmUtil.xor(y, lengthBlock);
            multiplier.multiplyH(y);
        }
        // Running hash state, the associated-data buffers and the lengths are cleared, and the
        // working counter starts as a copy of counter0.
        cipher.hashState = new byte[16];
        cipher.associatedHashState = new byte[16];
        cipher.associatedHashStatePre = new byte[16];
        cipher.associatedBlock = new byte[16];
        cipher.associatedBlockPos = 0;
        cipher.associatedLength = 0L;
        cipher.associatedLengthPre = 0L;
        cipher.counter = ByteArrays.clone(cipher.counter0);
        cipher.blocksRemaining = -2;
        cipher.bufferOffset = 0;
        cipher.totalLength = 0L;
        byte[] associatedText = cipher.initialAssociatedText;
        if (associatedText != null) {
            cipher.processAadBytes(associatedText.length, associatedText);
        }

        // Decrypt the cipher text, holding back the trailing tag bytes.
        int total = cipherText.length + cipher.bufferOffset;
        int macSize = cipher.macSize;
        byte[] output = new byte[total < macSize ? 0 : total - macSize];
        int length = cipherText.length;
        if (!cipher.initialised) {
            throw new IllegalStateException("GCM cipher needs to be initialised");
        }
        if (cipherText.length < length) {
            throw new DataLengthException("Input buffer too short");
        }
        int outputOffset = 0;
        // Bytes enter the buffer one at a time. When it fills, the first 16 are decrypted to
        // output and the last macSize bytes move to the front. For 40 bytes, block 0 is decrypted
        // at byte 32, the offset becomes 16, and 24 bytes remain buffered for doFinal.
        for (int i = 0; i < length; i++) {
            byte[] buffer = cipher.buffer;
            int offset = cipher.bufferOffset;
            buffer[offset] = cipherText[i];
            if ((cipher.bufferOffset = offset + 1) == buffer.length) {
                cipher.decryptBlock(0, outputOffset, buffer, output);
                byte[] current = cipher.buffer;
                System.arraycopy(current, 16, current, 0, cipher.macSize);
                cipher.bufferOffset = cipher.macSize;
                outputOffset += 16;
            }
        }
        try {
            // doFinal continues writing at outputOffset. An InvalidCipherTextException from it is
            // rethrown as a checked GeneralSecurityException.
            cipher.doFinal(outputOffset, output);
            return output;
        } catch (InvalidCipherTextException e) {
            throw new GeneralSecurityException(e);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Preconditions2.checkNotNull(parcel, "dest");
        byte[] key = this.key;
        // The key length, the key bytes and a trailing -1 are written in this order, and a reader
        // must consume them in the same order.
        parcel.writeInt(key.length);
        parcel.writeByteArray(key);
        parcel.writeInt(-1);
    }
}
