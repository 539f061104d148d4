/*
 * Holds one lens event: a metadata base, a name and a lens id as fields 1, 2 and 3. Static setters
 * write into the instance passed to them, and getters read the values back, with an unset base
 * reading as the metadata default. dynamicMethod answers each MethodToInvoke request, which
 * includes creating one shared parser on first use. The static block registers the default
 * instance when the class loads.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitLensEventMessage extends GeneratedMessage {
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    public static final int LENS_ID_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    private static final CameraKitLensEventMessage DEFAULT_INSTANCE = new CameraKitLensEventMessage();
    /**
     * Volatile so that a thread seeing it non-null also sees a fully built parser in the
     * double-checked creation below.
     */
    private static volatile MessageParser PARSER;
    /**
     * Stays null until setCameraKitEventBase runs; getCameraKitEventBase hides that null from
     * readers.
     */
    private CameraKitMetadata cameraKitEventBase_;
    private String lensId_ = "";
    private String name_ = "";

    static {
        GeneratedMessage.registerDefaultInstance(CameraKitLensEventMessage.class, DEFAULT_INSTANCE);
    }

    public static CameraKitEventBuilder newBuilder() {
        return (CameraKitEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCameraKitEventBase(CameraKitLensEventMessage cameraKitEvent, CameraKitMetadata cameraKitMetadata) {
        // getClass() serves as a null check: a null message throws NullPointerException before any
        // field changes.
        cameraKitEvent.getClass();
        cameraKitEvent.cameraKitEventBase_ = cameraKitMetadata;
    }

    public static void setLensId(CameraKitLensEventMessage cameraKitEvent, String lensId) {
        cameraKitEvent.getClass();
        cameraKitEvent.lensId_ = lensId;
    }

    public static void setName(CameraKitLensEventMessage cameraKitEvent, String name) {
        cameraKitEvent.getClass();
        // The name is checked too, so a null name throws instead of being stored.
        name.getClass();
        cameraKitEvent.name_ = name;
    }

    public static CameraKitLensEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final CameraKitMetadata getCameraKitEventBase() {
        CameraKitMetadata cameraKitMetadata = this.cameraKitEventBase_;
        return cameraKitMetadata == null ? CameraKitMetadata.getDefaultInstanceForType() : cameraKitMetadata;
    }

    public final String getLensId() {
        return this.lensId_;
    }

    public final String getName() {
        return this.name_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitLensEventMessage();
            case NEW_BUILDER:
                return new CameraKitEventBuilder();
            case BUILD_MESSAGE_INFO:
                // The names are listed in field-number order 1, 2, 3, not in the order of the
                // constants above.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"cameraKitEventBase_", "name_", "lensId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (CameraKitLensEventMessage.class) {
                        // Read again under the lock so that two racing threads end up sharing one
                        // parser.
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, and the SET request below stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static CameraKitLensEventMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
