/*
 * Exercises the generated message classes three ways. A TimestampMessage2 made from milliseconds
 * must survive serializing and parsing. An ImageSequenceMessage is parsed from hand-written bytes
 * whose fields come out of order and include an unknown one. A builder must yield independent
 * messages across successive builds.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The generated messages' wire layout, read from their fields, and their builders. */
public class GeneratedMessageTest {

    @Test
    public void messageWrittenIsReadBack() {
        TimestampMessage2 written = TimestampMessages.fromMillis(1_632_960_000_123L);

        TimestampMessage2 read = (TimestampMessage2) GeneratedMessage.parseFrom(
                TimestampMessage2.getDefaultInstance(), written.toByteArray());

        // 1_632_960_000_123 ms splits into 1_632_960_000 whole seconds and a remaining 123 ms,
        // held as 123_000_000 ns.
        assertEquals(1_632_960_000L, read.getSeconds());
        assertEquals(123_000_000, read.getNanos());
        // Messages returned by parseFrom come back immutable.
        assertFalse(read.isMutable());
        // Fields at their default value are not written.
        assertEquals(0, TimestampMessage2.getDefaultInstance().toByteArray().length);
    }

    @Test
    public void fieldsAreReadByTheirNumberAndUnknownOnesSkipped() {
        // The fields are written in the order 3, 5, 2, 1, so passing shows that parsing goes by
        // field number, not by position.
        byte[] bytes = {
                0x1a, 3, 'p', 'a', 't',        // field 3: pattern
                0x28, 7,                       // field 5: unknown, skipped
                0x10, 12,                      // field 2: size
                0x0a, 2, 'u', 'r'              // field 1: url
        };

        ImageSequenceMessage read = (ImageSequenceMessage) GeneratedMessage.parseFrom(
                ImageSequenceMessage.getDefaultInstance(), bytes);

        assertEquals("ur", read.getImageUrl());
        assertEquals(12, read.getImageSequenceSize());
        assertEquals("pat", read.getImageSequenceWebpUrlPattern());
    }

    @Test
    public void builtMessageStaysAsBuiltWhenItsBuilderChangesOn() {
        MessageBuilder builder = TimestampMessage2.newBuilder();
        builder.ensureMutable();
        TimestampMessage2.setSeconds((TimestampMessage2) builder.instance, 5);
        TimestampMessage2 first = (TimestampMessage2) builder.build();

        // This is called again after build and before the next write; the assertions show that
        // writing 9 afterwards leaves first at 5.
        builder.ensureMutable();
        TimestampMessage2.setSeconds((TimestampMessage2) builder.instance, 9);
        TimestampMessage2 second = (TimestampMessage2) builder.build();

        assertEquals(5, first.getSeconds());
        assertEquals(9, second.getSeconds());
        // The default instance still holds 0, so neither build wrote into it.
        assertTrue(TimestampMessage2.getDefaultInstance().getSeconds() == 0);
    }
}
