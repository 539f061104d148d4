/*
 * Converts a PipelineStatus to and from the ASCII digits of its code. deserialize reads one or two
 * decimal digits and returns the entry at that index in PipelineStatus.values. Any other input
 * becomes UNKNOWN_STATUS with a description quoting the raw bytes as UTF-8.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.util.List;

public final class StatusSerializer implements Serializer {
    @Override // com.belrorix.camerakit.internal.Serializer
    public final byte[] serialize(Serializable serializable) {
        return StatusCode.toAscii(((PipelineStatus) (Object) serializable).code);
    }

    @Override // com.belrorix.camerakit.internal.Serializer
    public final Object deserialize(byte[] decode) {
        PipelineStatus status;
        List values = PipelineStatus.values;
        int index = 0;
        // Fast path: the single byte 48, which is ASCII '0', maps straight to OK.
        if (decode.length == 1 && decode[0] == 48) {
            status = PipelineStatus.OK;
        } else {
            int length = decode.length;
            // Parses a one- or two-digit ASCII status code.
            parse: {
                int tens;
                if (length != 1) {
                    if (length != 2) {
                        break parse;
                    }
                    byte first = decode[0];
                    if (first < 48 || first > 57) {
                        break parse;
                    }
                    // For example, the bytes '1','4' (49, 52) give tens = 10, then index 1 reads
                    // 4, producing code 14.
                    tens = (first - 48) * 10;
                    index = 1;
                } else {
                    tens = 0;
                }
                byte digit = decode[index];
                if (digit >= 48 && digit <= 57) {
                    int i2 = digit - 48 + tens;
                    List values2 = PipelineStatus.values;
                    // A code past the end of values falls through to UNKNOWN_STATUS.
                    if (i2 < values2.size()) {
                        return values2.get(i2);
                    }
                }
            }
            // This is reached for empty input, lengths above 2, non-digit bytes or codes out of
            // range.
            status = PipelineStatus.UNKNOWN_STATUS.withDescription("Unknown code " + new String(decode, java.nio.charset.StandardCharsets.UTF_8));
        }
        return status;
    }
}
