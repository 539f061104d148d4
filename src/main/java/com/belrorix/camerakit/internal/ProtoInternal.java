package com.belrorix.camerakit.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Constants and helpers shared by the generated protocol buffer messages. */
public final class ProtoInternal {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Object LAZY_INIT_LOCK = new Object();
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    private ProtoInternal() {
    }

    /**
     * Counts how many fields with this tag follow one another from the field whose tag was just
     * read, and moves back so that they can be read.
     */
    public static int getRepeatedFieldArrayLength(CodedInput input, int tag) throws IoFailureException {
        int length = 1;
        int start = input.position;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            length++;
        }
        input.rewindToPosition(start);
        return length;
    }
}
