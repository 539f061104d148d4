package com.belrorix.camerakit.internal;

/** How the user answered the legal prompt; the number is its value on the wire. */
public enum LegalPromptResult implements ProtoEnum {
    CAMERA_KIT_LEGAL_PROMPT_MISSING(0),
    CAMERA_KIT_LEGAL_PROMPT_ACCEPTED(1),
    CAMERA_KIT_LEGAL_PROMPT_DISMISSED(2),
    UNRECOGNIZED(-1);

    private final int value;

    LegalPromptResult(int value) {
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
