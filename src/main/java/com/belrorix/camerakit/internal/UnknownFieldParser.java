package com.belrorix.camerakit.internal;

/**
 * Message that keeps nothing but unknown fields: mergeFrom hands every tag to parseUnknownField.
 */
public final class UnknownFieldParser extends ProtoMessage {
    public UnknownFieldParser() {
        this.unknownFields = null;
        // -1 marks the serialized size as not yet computed.
        this.memoizedSize = -1;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        // A tag of 0 marks the end of input. The loop also stops early when parseUnknownField
        // returns false, and it returns this either way.
        while (true) {
            int tag = codedInput.readTag();
            if (tag != 0) {
                if (!parseUnknownField(codedInput, tag)) {
                    break;
                }
            } else {
                return this;
            }
        }
        return this;
    }
}
