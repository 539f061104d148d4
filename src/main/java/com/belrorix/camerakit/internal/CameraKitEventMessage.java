/*
 * Event message with four fields, a nested metadata message plus lens id, type and reason strings,
 * whose default instance is created and registered when the class loads. Builders and the parser
 * both derive from that default instance. Static setters write fields directly into a given
 * message, and dynamicMethod answers the runtime's requests for new instances, builders, field
 * layout, the default instance and the parser.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitEventMessage extends GeneratedMessage {
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    public static final int LENS_ID_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int REASON_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 3;
    private static final CameraKitEventMessage DEFAULT_INSTANCE;

    static {
        CameraKitEventMessage message = new CameraKitEventMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(CameraKitEventMessage.class, message);
    }

    /**
     * Null until set; getCameraKitEventBase then returns the metadata default instance, so that
     * getter never yields null.
     */
    private CameraKitMetadata cameraKitEventBase_;
    private String lensId_ = "";
    private String type_ = "";
    private String reason_ = "";

    public static CameraKitEventMessageBuilder newBuilder() {
        return (CameraKitEventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCameraKitEventBase(CameraKitEventMessage message, CameraKitMetadata cameraKitMetadata) {
        // getClass throws NullPointerException for a null message before any field is written;
        // each setter here relies on the same check.
        message.getClass();
        message.cameraKitEventBase_ = cameraKitMetadata;
    }

    public static void setReason(CameraKitEventMessage message, String reason) {
        message.getClass();
        message.reason_ = reason;
    }

    public static void setLensId(CameraKitEventMessage message, String lensId) {
        message.getClass();
        message.lensId_ = lensId;
    }

    public static void setType(CameraKitEventMessage message, String type) {
        message.getClass();
        message.type_ = type;
    }

    public static CameraKitEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CameraKitEventMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final String getReason() {
        return this.reason_;
    }

    public final String getType() {
        return this.type_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitEventMessage();
            case NEW_BUILDER:
                return new CameraKitEventMessageBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names are in field-number order 1 to 4, matching the constants above;
                // reordering them would change which field each number maps to.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"cameraKitEventBase_", "lensId_", "type_", "reason_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: the fast path reads it once
                // without locking, and creation happens only after a second read under the class
                // lock, so one parser is published.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CameraKitEventMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The constant 1 reports every instance as initialized without looking at fields,
                // so the SET case has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public final CameraKitMetadata getCameraKitEventBase() {
        CameraKitMetadata cameraKitMetadata = this.cameraKitEventBase_;
        return cameraKitMetadata == null ? CameraKitMetadata.getDefaultInstanceForType() : cameraKitMetadata;
    }

    public final String getLensId() {
        return this.lensId_;
    }
}
