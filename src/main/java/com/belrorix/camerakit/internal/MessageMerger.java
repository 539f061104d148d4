/*
 * Message with no known fields: mergeFrom passes every tag to parseUnknownField and stops at end
 * of input (tag 0) or when that call returns false.
 */
package com.belrorix.camerakit.internal;

public final class MessageMerger extends ProtoMessage {

    public MessageMerger() {
        unknownFields = null;
        memoizedSize = -1;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInput stream) throws IoFailureException {
        while (true) {
            int tag = stream.readTag();
            if (tag == 0 || !parseUnknownField(stream, tag)) {
                return this;
            }
        }
    }
}
