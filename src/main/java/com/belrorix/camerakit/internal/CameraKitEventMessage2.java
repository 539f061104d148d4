/*
 * Message type carrying five fields: a nested CameraKitMetadata base plus name, lens id, property
 * key and property value strings. A single default instance is created and registered when the
 * class loads. The static setters mutate a given instance directly, and the getters read those
 * fields back. dynamicMethod is the single dispatch point for creating instances and builders,
 * describing the field layout, returning the default instance and handing out a lazily built
 * parser.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitEventMessage2 extends GeneratedMessage {
    /**
     * Field numbers 1 to 5 follow the same order as the field-name array built in dynamicMethod.
     */
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    private static final CameraKitEventMessage2 DEFAULT_INSTANCE;
    public static final int LENS_ID_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser PARSER = null;
    public static final int PROPERTY_KEY_FIELD_NUMBER = 4;
    public static final int PROPERTY_VALUE_FIELD_NUMBER = 5;
    /**
     * Stays null until set; getCameraKitEventBase substitutes the metadata default instance for
     * null.
     */
    private CameraKitMetadata cameraKitEventBase_;
    private String name_ = "";
    private String lensId_ = "";
    private String propertyKey_ = "";
    private String propertyValue_ = "";

    static {
        // Built once during class initialization, so DEFAULT_INSTANCE is non-null before any
        // static method runs.
        CameraKitEventMessage2 cameraKitEventMessage2 = new CameraKitEventMessage2();
        DEFAULT_INSTANCE = cameraKitEventMessage2;
        GeneratedMessage.registerDefaultInstance(CameraKitEventMessage2.class, cameraKitEventMessage2);
    }

    public static void setCameraKitEventBase(CameraKitEventMessage2 cameraKitEventMessage2, CameraKitMetadata cameraKitMetadata) {
        cameraKitEventMessage2.cameraKitEventBase_ = cameraKitMetadata;
    }

    public static void setPropertyKey(CameraKitEventMessage2 cameraKitEventMessage2, String str) {
        // Dereferencing str makes a null argument throw NullPointerException before the field is
        // changed.
        str.getClass();
        cameraKitEventMessage2.propertyKey_ = str;
    }

    public static void setPropertyValue(CameraKitEventMessage2 cameraKitEventMessage2, String str) {
        str.getClass();
        cameraKitEventMessage2.propertyValue_ = str;
    }

    public static void setName(CameraKitEventMessage2 cameraKitEventMessage2, String str) {
        str.getClass();
        cameraKitEventMessage2.name_ = str;
    }

    public static void setLensId(CameraKitEventMessage2 cameraKitEventMessage2, String str) {
        cameraKitEventMessage2.lensId_ = str;
    }

    public static CameraKitEventMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitEventMessage2();
            case NEW_BUILDER:
                return new DefaultDispatcher();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order: cameraKitEventBase_ is 1, name_ is
                // 2, and so on through propertyValue_ at 5.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"cameraKitEventBase_", "name_", "lensId_", "propertyKey_", "propertyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read is the fast path, and the second
                // read under the class lock stops two threads from each creating a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CameraKitEventMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the memoized initialized state as byte 1.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored for this request; null is returned.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static DefaultDispatcher newBuilder() {
        // Casts whatever createBuilder returns on the default instance to DefaultDispatcher, the
        // type this class returns for NEW_BUILDER.
        return (DefaultDispatcher) DEFAULT_INSTANCE.createBuilder();
    }

    public final CameraKitMetadata getCameraKitEventBase() {
        CameraKitMetadata cameraKitMetadata = this.cameraKitEventBase_;
        // Returns CameraKitMetadata's default instance instead of null when no base was set, so
        // callers never receive null here.
        return cameraKitMetadata == null ? CameraKitMetadata.getDefaultInstanceForType() : cameraKitMetadata;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getLensId() {
        return this.lensId_;
    }

    public final String getPropertyKey() {
        return this.propertyKey_;
    }

    public final String getPropertyValue() {
        return this.propertyValue_;
    }

    public static CameraKitEventMessage2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
