/*
 * Helpers for keeping the protocol buffer fields a message does not recognise. The getter replaces
 * the shared DEFAULT store with a new per-message store on first access, so later writes never
 * reach the shared one. The parser reads one field by the wire type in the reader's current tag
 * and stores it under a rebuilt tag, recursing into groups.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class UnknownFieldUtils {

    public static UnknownFieldStore getUnknownFields(Object object) {
        GeneratedMessage abstractMessage = (GeneratedMessage) object;

        UnknownFieldStore unknownDes = abstractMessage.unknownFields;
        if (unknownDes == UnknownFieldStore.DEFAULT) {
            unknownDes = UnknownFieldStore.newInstance();
            abstractMessage.unknownFields = unknownDes;
        }
        return unknownDes;
    }

    public static void setUnknownFields(Object object, UnknownFieldStore unknownDes) {
        GeneratedMessage abstractMessage = (GeneratedMessage) object;
        abstractMessage.unknownFields = unknownDes;
    }

    public static boolean parseUnknownField(UnknownFieldStore entry, FieldReader reader) throws IOException {
        final int tag = reader.tag;
        // A tag packs the field number above three wire-type bits; for example, tag 26 is field 3
        // with type 2.
        final int fieldF = tag >>> 3;
        final int type = tag & 7;
        CodedInput convertable = reader.input;
        switch (type) {
            case 0:
                reader.requireWireType(0);
                entry.storeField(fieldF << 3, convertable.readVarint64());
                return true;
            case 1:
                reader.requireWireType(1);
                entry.storeField(fieldF << 3 | 1, convertable.readFixed64());
                return true;
            case 2:
                reader.requireWireType(2);
                entry.storeField(fieldF << 3 | 2, convertable.readBytes());
                return true;
            // A start group such as tag 27 (field 3) collects nested fields into a new store, and
            // its end tag must then be field<<3|4, here 28.
            case 3:
                UnknownFieldStore entry2;
                entry2 = UnknownFieldStore.newInstance();
                int o2;
                o2 = fieldF << 3;
                o2 |= 4;
                // read nested fields until the end-group tag or the end of input
                while (reader.nextField() != Integer.MAX_VALUE && parseUnknownField(entry2, reader)) {
                }
                if (o2 != reader.tag) {
                    throw new ProtocolMessageException("Protocol message end-group tag did not match expected tag.");
                }
                // The nested store is frozen before it is added to the outer one.
                entry2.mutable = false;
                entry.storeField(fieldF << 3 | 3, entry2);
                return true;
            case 4:
                // An end-group tag returns false, which stops the enclosing group loop while
                // leaving the tag in reader.tag for the match check.
                return false;
            case 5:
                reader.requireWireType(5);
                entry.storeField(fieldF << 3 | 5, convertable.readFixed32());
                return true;
        }
        int errorCode = ProtocolMessageException.errorCode;
        // Wire types 6 and 7 match no case and end here.
        throw new InvalidWireTypeException();
    }

    public static void discardUnknownFields(Object object) {
        GeneratedMessage abstractMessage = (GeneratedMessage) object;
        // Only marks the current store immutable; its fields stay attached.
        abstractMessage.unknownFields.mutable = false;
    }
}
