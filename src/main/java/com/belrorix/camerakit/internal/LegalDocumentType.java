package com.belrorix.camerakit.internal;

/** What a legal document is; the number is its value on the wire. */
public enum LegalDocumentType implements ProtoEnum {
    UNSET(0),
    TERMS_OF_SERVICE(1),
    PRIVACY_POLICY(2),
    LEARN_MORE(3),
    UNRECOGNIZED(-1);

    private final int value;

    LegalDocumentType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }
}
