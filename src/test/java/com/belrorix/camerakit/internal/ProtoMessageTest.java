/*
 * Tests the hand-written protobuf message: write sizes a buffer from getSerializedSize and
 * serializes into it, and read merges bytes into a new instance. The tests cover a plain round
 * trip, keeping unknown fields byte-exact through a message that knows none of them, rejecting an
 * unknown enum value, and truncated input.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import org.junit.Test;

public class ProtoMessageTest {

    private static byte[] write(ProtoMessage message) {
        // The buffer is exactly getSerializedSize bytes, so a size that disagreed with writeTo
        // would show up here.
        byte[] bytes = new byte[message.getSerializedSize()];
        message.writeTo(new CodedOutput(bytes));
        return bytes;
    }

    private static ProtoMessage read(ProtoMessage into, byte[] bytes) throws IoFailureException {
        return into.mergeFrom(new CodedInput(bytes, bytes.length));
    }

    private static VersionInfoProto version(int type, String name, String summary) {
        VersionInfoProto message = new VersionInfoProto();
        message.type = type;
        message.name = name;
        message.summary = summary;
        // All three fields are set; the enum test shows that the lowest bit belongs to type,
        // because rejecting type leaves 6.
        message.bitField = 7;
        return message;
    }

    @Test
    public void messageWrittenIsReadBack() throws Exception {
        // The non-ASCII summary checks that multi-byte string characters survive the round trip.
        VersionInfoProto read = (VersionInfoProto) read(new VersionInfoProto(), write(version(5, "lens", "größe")));

        assertEquals(5, read.type);
        assertEquals("lens", read.name);
        assertEquals("größe", read.summary);
        assertEquals(7, read.bitField);
    }

    @Test
    public void unknownFieldsAreKeptAndWrittenBackUnchanged() throws Exception {
        byte[] original = write(version(3, "a", "b"));

        // This message knows none of the fields, so all of them are kept as unknown fields and
        // must be written back byte for byte.
        ProtoMessage unknown = read(new MessageMerger(), original);
        byte[] rewritten = write(unknown);

        assertEquals(Arrays.toString(original), Arrays.toString(rewritten));
        VersionInfoProto read = (VersionInfoProto) read(new VersionInfoProto(), rewritten);
        assertEquals(3, read.type);
        assertEquals("b", read.summary);
        // Every field is known to this message type, so none are left over as unknown fields.
        assertNull(read.unknownFields);
    }

    @Test
    public void enumValueOutsideTheKnownOnesIsNotTaken() throws Exception {
        // 42 is not an accepted value, so type stays 0 and its presence bit is cleared, 7 becoming
        // 6, while the other fields are still read.
        VersionInfoProto read = (VersionInfoProto) read(new VersionInfoProto(), write(version(42, "n", "s")));

        assertEquals(0, read.type);
        assertEquals(6, read.bitField);
        assertEquals("n", read.name);
    }

    @Test
    public void truncatedInputFails() {
        byte[] bytes = write(version(1, "name", "summary"));
        try {
            read(new VersionInfoProto(), Arrays.copyOf(bytes, bytes.length - 2));
            fail("truncated input was accepted");
        } catch (IoFailureException expected) {
            // the string field runs past the end of the input
        }
    }
}
