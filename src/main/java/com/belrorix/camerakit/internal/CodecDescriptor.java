/*
 * Parses a short codec descriptor from a bit reader. It advances the position by 2, reads a
 * profile and level from the next two bytes, and formats them as a dotted string, or returns null
 * for unsupported profiles.
 */
package com.belrorix.camerakit.internal;

public final class CodecDescriptor {
    public final String string;

    public CodecDescriptor(String value) {
        string = value;
    }

    public static CodecDescriptor parse(BitReader bitReader) {
        bitReader.setPosition(bitReader.position + 2);
        int firstByte = bitReader.readUnsignedByte();
        // Profile is the top 7 bits of the first byte. Level joins that byte's low bit, as bit 5,
        // with the top five bits of the second, giving 0 to 63. Bytes 0x0A and 0x20 give profile 5
        // and level 4.
        int profile = firstByte >> 1;
        int level = (firstByte & 1) << 5 | (bitReader.readUnsignedByte() >> 3) & 31;
        String str;
        // Only profiles 4, 5, 7, 8 and 9 produce a descriptor; any other profile returns null.
        if (profile != 4 && profile != 5 && profile != 7) {
            if (profile == 8) {
                str = "";
            } else if (profile != 9) {
                return null;
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        // The profile always gets a ".0" prefix and the level a two-digit form. Profile 5 with
        // level 4 appends ".05.04", while level 12 appends ".05.12".
        return new CodecDescriptor(new StringBuilder().append(str).append(".0").append(profile).append(level >= 10 ? "." : ".0").append(level).toString());
    }
}
