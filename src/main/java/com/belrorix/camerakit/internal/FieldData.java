package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one field number that a message did not recognise when it was parsed, kept in
 * wire order as tag and body bytes so that they can be written back out.
 */
public final class FieldData implements Cloneable {
    public Object value;
    public List entries = new ArrayList();

    public int computeSerializedSize() {
        int size = 0;
        for (Object entry : entries) {
            ByteArrayKey field = (ByteArrayKey) entry;
            size += CodedOutput.computeRawVarint32Size(field.version) + field.data.length;
        }
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FieldData)) {
            return false;
        }
        return entries.equals(((FieldData) other).entries);
    }

    @Override
    public int hashCode() {
        return 527 + entries.hashCode();
    }

    @Override
    public FieldData clone() {
        FieldData clone = new FieldData();
        clone.value = value;
        clone.entries = new ArrayList(entries);
        return clone;
    }
}
