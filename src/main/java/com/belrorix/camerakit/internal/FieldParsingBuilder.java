/*
 * A message with no declared fields: mergeFrom hands every tag to parseUnknownField, and stops at
 * tag 0 (end of input) or when a tag is refused.
 */
package com.belrorix.camerakit.internal;

public final class FieldParsingBuilder extends ProtoMessage {
    public FieldParsingBuilder() {
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        while (true) {
            int p = input.readTag();
            if (p == 0 || !parseUnknownField(input, p)) {
                return this;
            }
        }
    }
}
