/*
 * Holds a message's default instance, info string and object list, and decodes a flags integer
 * from the start of the info string. getSyntax reads bit 0 of those flags: set means PROTO2 and
 * clear means PROTO3.
 */
package com.belrorix.camerakit.internal;

public final class RawMessageInfo {
    public final MessageLite messageType;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(MessageLite messageType, String info, Object[] objects) {
        this.messageType = messageType;
        this.info = info;
        this.objects = objects;
        // An empty info string throws StringIndexOutOfBoundsException here.
        char first = this.info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Values from U+D800 upward carry 13 bits each and continue into the next char
        int value = first & 8191;
        int index = 1;
        int shift = 13;
        while (true) {
            int nextIndex = index + 1;
            char current = info.charAt(index);
            if (current >= 0xD800) {
                value |= (current & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                // The first char below 0xD800 ends the value and supplies its top bits. Example:
                // chars 0xD801, 0x0002 give 0xD801 & 8191 = 6145, OR 2 << 13 = 16384, so flags is
                // 22529.
                this.flags = value | (current << shift);
                return;
            }
        }
    }

    public final MessageLite getMessageType() {
        return this.messageType;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Syntax getSyntax() {
        return (this.flags & 1) == 1 ? Syntax.PROTO2 : Syntax.PROTO3;
    }
}
