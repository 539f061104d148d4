/*
 * Audio processor that turns integer samples into 32-bit float samples. configure accepts three
 * encodings and requests float output only when the input is not already encoding 4. process reads
 * the input from position to limit, scales each sample by a fixed factor, writes the float bits
 * into a fresh output buffer, and marks the input as fully consumed.
 */
package com.belrorix.camerakit.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FloatAudioConverter extends AudioProcessorBase {
    /**
     * Bit pattern of the canonical NaN, used to spot NaN results and write 0.0f in their place.
     */
    public static final int CANONICAL_NAN_BITS = Float.floatToIntBits(Float.NaN);

    @Override
    public final void process(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int size = limit - position;
        int encoding = inputFormat.encoding;
        int nanBits = CANONICAL_NAN_BITS;
        ByteBuffer output;
        if (encoding == 536870912) {
            // Three bytes per sample, widened to a 32-bit float.
            output = replaceOutputBuffer((size / 3) * 4);
            while (position < limit) {
                // The three bytes fill the top 24 bits of an int in little-endian order, so the
                // sign comes from the last byte.
                int floatToIntBits = Float.floatToIntBits((float) ((((byteBuffer.get(position) & 255) << 8) | ((byteBuffer.get(position + 1) & 255) << 16) | ((byteBuffer.get(position + 2) & 255) << 24)) * 4.656612875245797E-10d));
                // A sample whose float bits equal the canonical NaN is written as 0.0f instead.
                if (floatToIntBits == nanBits) {
                    floatToIntBits = Float.floatToIntBits(0.0f);
                }
                output.putInt(floatToIntBits);
                position += 3;
            }
        } else if (encoding == 805306368) {
            // Four bytes per sample.
            output = replaceOutputBuffer(size);
            while (position < limit) {
                int floatToIntBits2 = Float.floatToIntBits((float) ((((byteBuffer.get(position) & 255) << 0) | ((byteBuffer.get(position + 1) & 255) << 8) | ((byteBuffer.get(position + 2) & 255) << 16) | ((byteBuffer.get(position + 3) & 255) << 24)) * 4.656612875245797E-10d));
                if (floatToIntBits2 == nanBits) {
                    floatToIntBits2 = Float.floatToIntBits(0.0f);
                }
                output.putInt(floatToIntBits2);
                position += 4;
            }
        } else {
            // Any other encoding throws here, encoding 4 included.
            throw new IllegalStateException();
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }

    @Override
    public final AudioFormatSpec configure(AudioFormatSpec format) throws UnhandledFormatException {
        int encoding = format.encoding;
        // Only these three encodings are accepted; anything else raises UnhandledFormatException.
        if (encoding != 536870912 && encoding != 805306368 && encoding != 4) {
            throw new UnhandledFormatException(format);
        }
        if (encoding != 4) {
            return new AudioFormatSpec(format.sampleRate, format.channelCount, 4);
        }
        // For encoding 4 input, NOT_SET is returned instead of a new format.
        return AudioFormatSpec.NOT_SET;
    }
}
