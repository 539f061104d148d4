/*
 * Tests the status trailer: known codes are written as ASCII digits and read back as the shared
 * status instance, and an unknown code reads as UNKNOWN with a description naming it.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** A remote call's status trailer: its ASCII code reads back as the status, an unknown code as UNKNOWN saying which. */
public class StatusSerializerTest {

    @Test
    public void readsTheCodeItWritesAndNamesAnUnknownOne() {
        StatusSerializer serializer = new StatusSerializer();
        assertArrayEquals("14".getBytes(StandardCharsets.US_ASCII), StatusCode.toAscii(PipelineStatus.UNAVAILABLE.code));
        assertSame(PipelineStatus.UNAVAILABLE, serializer.deserialize("14".getBytes(StandardCharsets.US_ASCII)));
        assertSame(PipelineStatus.OK, serializer.deserialize("0".getBytes(StandardCharsets.US_ASCII)));

        // 99 matches no known code, so it reads back as UNKNOWN with "Unknown code 99" as its
        // description.
        PipelineStatus unknown = (PipelineStatus) serializer.deserialize("99".getBytes(StandardCharsets.US_ASCII));
        assertEquals(StatusCode.UNKNOWN, unknown.code);
        assertEquals("Unknown code 99", unknown.description);
    }
}
