/*
 * Protocol-buffer style message recording one lens view: event metadata, lens id, view time in
 * seconds and lens group id, as fields 1 to 4. Static setters write the fields directly, and the
 * message runtime reaches construction, builders, the field table and the parser through
 * dynamicMethod. One default instance is registered at class load and returned for every default
 * lookup.
 */
package com.belrorix.camerakit.internal;

public final class LensViewEvent extends GeneratedMessage {
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    private static final LensViewEvent DEFAULT_INSTANCE = new LensViewEvent();
    public static final int LENS_GROUP_ID_FIELD_NUMBER = 4;
    public static final int LENS_ID_FIELD_NUMBER = 2;
    /**
     * Created lazily in the GET_PARSER case; volatile, so the double-checked read sees a fully
     * built parser.
     */
    private static volatile MessageParser PARSER;
    public static final int VIEW_TIME_SEC_FIELD_NUMBER = 3;
    private CameraKitMetadata cameraKitEventBase_;
    private String lensGroupId_ = "";
    private String lensId_ = "";
    private double viewTimeSec_;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        GeneratedMessage.registerDefaultInstance(LensViewEvent.class, DEFAULT_INSTANCE);
    }

    public static void setViewTimeSec(LensViewEvent lensViewEvent, double viewTimeSec) {
        lensViewEvent.viewTimeSec_ = viewTimeSec;
    }

    public static void setCameraKitEventBase(LensViewEvent lensViewEvent, CameraKitMetadata cameraKitMetadata) {
        lensViewEvent.cameraKitEventBase_ = cameraKitMetadata;
    }

    public static void setLensId(LensViewEvent lensViewEvent, String lensId) {
        // getClass throws NullPointerException on null, so a null id is rejected before the field
        // changes.
        lensId.getClass();
        lensViewEvent.lensId_ = lensId;
    }

    public static void setLensGroupId(LensViewEvent lensViewEvent, String lensGroupId) {
        // Same null rejection as for the lens id, applied before the field is written.
        lensGroupId.getClass();
        lensViewEvent.lensGroupId_ = lensGroupId;
    }

    public static LensViewEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LensViewEvent getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public static LensViewEventBuilder newBuilder() {
        return (LensViewEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LensViewEvent();
            case NEW_BUILDER:
                return new LensViewEventBuilder();
            case BUILD_MESSAGE_INFO:
                {
                    // Names are listed in field-number order 1 to 4, matching the FIELD_NUMBER
                    // constants above.
                    Object[] fieldNames = {"cameraKitEventBase_", "lensId_", "viewTimeSec_", "lensGroupId_"};
                    LensViewEvent defaultInstance = DEFAULT_INSTANCE;
                    return new MessageInfo(defaultInstance, "", fieldNames);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (LensViewEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser is built from the default instance only once, under
                                // the class lock.
                                parser = new LazyMessageParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, and the SET case ignores its input, so no initialization state
                // is kept per message.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any operation not listed above fails with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public final CameraKitMetadata getCameraKitEventBase() {
        CameraKitMetadata cameraKitMetadata = this.cameraKitEventBase_;
        // An unset metadata field returns the metadata default instance rather than null, so
        // callers need no null check.
        return cameraKitMetadata == null ? CameraKitMetadata.getDefaultInstance() : cameraKitMetadata;
    }

    public final String getLensId() {
        return lensId_;
    }

    public final String getLensGroupId() {
        return lensGroupId_;
    }

    public final double getViewTimeSec() {
        return viewTimeSec_;
    }
}
