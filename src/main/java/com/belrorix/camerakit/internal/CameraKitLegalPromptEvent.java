/*
 * Protobuf-lite style message for a legal prompt event with three fields: the metadata base (field
 * 1), the prompt id (field 2) and the prompt result (field 3), kept as an enum number. The static
 * setters change an instance in place and are meant to be called through the builder after it has
 * made its instance mutable. dynamicMethod is the single entry point the generic message runtime
 * uses to create instances and builders, describe the fields and get the shared parser. Unset
 * fields read back as defaults: default metadata, an empty id, and result 0.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitLegalPromptEvent extends GeneratedMessage {
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    private static final CameraKitLegalPromptEvent DEFAULT_INSTANCE;
    public static final int LEGAL_PROMPT_ID_FIELD_NUMBER = 2;
    public static final int LEGAL_PROMPT_RESULT_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    private CameraKitMetadata cameraKitEventBase_;
    /**
     * The id never holds null: it starts empty and its setter rejects null.
     */
    private String legalPromptId_ = "";
    /**
     * Kept as the raw enum number so that values this code does not know survive a round trip; 0,
     * the default, reads back as MISSING.
     */
    private int legalPromptResult_;

    static {
        // The default instance is built and registered when the class loads, so newBuilder and the
        // parser can rely on it from the first call.
        CameraKitLegalPromptEvent cameraKitLegalPromptEvent = new CameraKitLegalPromptEvent();
        DEFAULT_INSTANCE = cameraKitLegalPromptEvent;
        GeneratedMessage.registerDefaultInstance(CameraKitLegalPromptEvent.class, cameraKitLegalPromptEvent);
    }

    public static CameraKitLegalPromptEventBuilder newBuilder() {
        return (CameraKitLegalPromptEventBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void setLegalPromptResult(CameraKitLegalPromptEvent cameraKitLegalPromptEvent, LegalPromptResult legalPromptResult) {
        // getClass() here is only a null check on the target message, so a null target fails fast.
        cameraKitLegalPromptEvent.getClass();
        cameraKitLegalPromptEvent.legalPromptResult_ = legalPromptResult.getNumber();
    }

    public static void setCameraKitEventBase(CameraKitLegalPromptEvent cameraKitLegalPromptEvent, CameraKitMetadata cameraKitEventBase) {
        cameraKitLegalPromptEvent.getClass();
        cameraKitLegalPromptEvent.cameraKitEventBase_ = cameraKitEventBase;
    }

    public static void setLegalPromptId(CameraKitLegalPromptEvent cameraKitLegalPromptEvent, String legalPromptId) {
        cameraKitLegalPromptEvent.getClass();
        // Rejects a null id with NullPointerException before the field is written.
        legalPromptId.getClass();
        cameraKitLegalPromptEvent.legalPromptId_ = legalPromptId;
    }

    public static CameraKitLegalPromptEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CameraKitLegalPromptEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitLegalPromptEvent();
            case NEW_BUILDER:
                return new CameraKitLegalPromptEventBuilder();
            case BUILD_MESSAGE_INFO: {
                // The names must match the field declarations, because the runtime reads and
                // writes the fields by these names.
                Object[] objArr = {"cameraKitEventBase_", "legalPromptId_", "legalPromptResult_"};
                CameraKitLegalPromptEvent cameraKitLegalPromptEvent = DEFAULT_INSTANCE;
                return new MessageInfo(cameraKitLegalPromptEvent, "", objArr);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking: the volatile read avoids taking the lock once the parser
                // exists, and the second read inside the lock stops two threads from each creating
                // one.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (CameraKitLegalPromptEvent.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, since it has no required fields to
                // check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final CameraKitMetadata getCameraKitEventBase() {
        CameraKitMetadata cameraKitMetadata = this.cameraKitEventBase_;
        // Returns the default metadata instead of null when field 1 was never set.
        return cameraKitMetadata == null ? CameraKitMetadata.getDefaultInstanceForType() : cameraKitMetadata;
    }

    public final String getLegalPromptId() {
        return this.legalPromptId_;
    }

    public final LegalPromptResult getLegalPromptResult() {
        // Maps the stored number back to the enum: 0 gives MISSING, 1 ACCEPTED, 2 DISMISSED; any
        // other number, for example 5 from a newer sender, gives UNRECOGNIZED and never null.
        LegalPromptResult legalPromptResult;
        int i = this.legalPromptResult_;
        if (i == 0) {
            legalPromptResult = LegalPromptResult.CAMERA_KIT_LEGAL_PROMPT_MISSING;
        } else if (i != 1) {
            legalPromptResult = i != 2 ? null : LegalPromptResult.CAMERA_KIT_LEGAL_PROMPT_DISMISSED;
        } else {
            legalPromptResult = LegalPromptResult.CAMERA_KIT_LEGAL_PROMPT_ACCEPTED;
        }
        return legalPromptResult == null ? LegalPromptResult.UNRECOGNIZED : legalPromptResult;
    }
}
