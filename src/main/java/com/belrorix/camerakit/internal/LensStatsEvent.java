/*
 * Protocol-buffer style message that records per-lens usage statistics: timings, frame rate,
 * first-use flags and identifiers. One default instance is built and registered in the static
 * block, and builders and the parser are derived from it. The static setters write fields directly
 * on the instance they are given, and the getters only read them. dynamicMethod answers each
 * MethodToInvoke request: new instance, builder, field layout, default instance, shared parser and
 * initialization state.
 */
package com.belrorix.camerakit.internal;

public final class LensStatsEvent extends GeneratedMessage {

    /**
     * Set once in the static block; getDefaultInstance and defaultInstance both return this same
     * object.
     */
    private static final LensStatsEvent DEFAULT_INSTANCE;
    /**
     * Each field number matches the position of its name in the BUILD_MESSAGE_INFO array, from
     * cameraKitEventBase_ at 1 to lensGroupId_ at 11.
     */
    public static final int LENS_FRAME_PROCESSING_TIME_MS_STD_FIELD_NUMBER = 4;
    public static final int LENS_FRAME_PROCESSING_TIME_MS_AVG_FIELD_NUMBER = 3;
    public static final int IS_LENS_FIRST_WITHIN_DAY_FIELD_NUMBER = 9;
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    public static final int RECORDING_TIME_SEC_FIELD_NUMBER = 6;
    public static final int VIEW_TIME_SEC_FIELD_NUMBER = 5;
    public static final int IS_LENS_FIRST_WITHIN_MONTH_FIELD_NUMBER = 10;
    public static final int LENS_ID_FIELD_NUMBER = 2;
    public static final int APPLY_DELAY_SEC_FIELD_NUMBER = 7;
    public static final int AVG_FPS_FIELD_NUMBER = 8;
    public static final int LENS_GROUP_ID_FIELD_NUMBER = 11;
    /**
     * Volatile so that the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser PARSER;
    private double applyDelaySec_;
    private double avgFps_;
    /**
     * May stay null; getCameraKitEventBase then returns the metadata default instance instead.
     */
    private CameraKitMetadata cameraKitEventBase_;
    private boolean isLensFirstWithinDay_;
    private boolean isLensFirstWithinMonth_;
    private double lensFrameProcessingTimeMsAvg_;
    private double lensFrameProcessingTimeMsStd_;
    private double recordingTimeSec_;
    private double viewTimeSec_;
    /**
     * Strings start empty rather than null, and their setters refuse null.
     */
    private String lensId_ = "";
    private String lensGroupId_ = "";

    static {
        LensStatsEvent instance = new LensStatsEvent();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(LensStatsEvent.class, instance);
    }

    public LensStatsEvent() {
    }

    public static void setAvgFps(LensStatsEvent messageLite, double d) {
        messageLite.avgFps_ = d;
    }

    public static void setLensFrameProcessingTimeMsAvg(LensStatsEvent messageLite, double d) {
        messageLite.lensFrameProcessingTimeMsAvg_ = d;
    }

    public static void setLensFrameProcessingTimeMsStd(LensStatsEvent messageLite, double d) {
        messageLite.lensFrameProcessingTimeMsStd_ = d;
    }

    public static LensStatsEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LensStatsEventBuilder newBuilder() {
        // The cast relies on createBuilder producing the LensStatsEventBuilder type that
        // NEW_BUILDER returns.
        return (LensStatsEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setViewTimeSec(LensStatsEvent messageLite, double d) {
        messageLite.viewTimeSec_ = d;
    }

    public static void setCameraKitEventBase(LensStatsEvent messageLite, CameraKitMetadata baseS2SEvent) {
        // getClass() here only forces a NullPointerException for a null message; the metadata
        // argument is not checked, so null is stored and later read back as the default instance.
        messageLite.getClass();
        messageLite.cameraKitEventBase_ = baseS2SEvent;
    }

    public static void setLensGroupId(LensStatsEvent messageLite, String str) {
        messageLite.getClass();
        // str.getClass() throws NullPointerException on null before the assignment, so the old
        // value is kept.
        str.getClass();
        messageLite.lensGroupId_ = str;
    }

    public static void setIsLensFirstWithinDay(LensStatsEvent messageLite, boolean z) {
        messageLite.isLensFirstWithinDay_ = z;
    }

    public static void setRecordingTimeSec(LensStatsEvent messageLite, double d) {
        messageLite.recordingTimeSec_ = d;
    }

    public static void setLensId(LensStatsEvent messageLite, String str) {
        messageLite.getClass();
        // Same null rule as setLensGroupId: a null id throws and leaves lensId_ unchanged.
        str.getClass();
        messageLite.lensId_ = str;
    }

    public static void setIsLensFirstWithinMonth(LensStatsEvent messageLite, boolean flag) {
        messageLite.isLensFirstWithinMonth_ = flag;
    }

    public static void setApplyDelaySec(LensStatsEvent messageLite, double d) {
        messageLite.applyDelaySec_ = d;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LensStatsEvent();
            case NEW_BUILDER:
                return new LensStatsEventBuilder();
            case BUILD_MESSAGE_INFO:
                // Names are listed in field-number order, so a field added to this array needs a
                // matching constant.
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "cameraKitEventBase_",
                                "lensId_",
                                "lensFrameProcessingTimeMsAvg_",
                                "lensFrameProcessingTimeMsStd_",
                                "viewTimeSec_",
                                "recordingTimeSec_",
                                "applyDelaySec_",
                                "avgFps_",
                                "isLensFirstWithinDay_",
                                "isLensFirstWithinMonth_",
                                "lensGroupId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser;
                // Fast path reads the volatile field once without locking; only callers that see
                // null take the lock.
                Parser cached = PARSER;
                if (cached != null) {
                    return cached;
                }
                synchronized (LensStatsEvent.class) {
                    // Rechecked under the class lock so two threads that both saw null still
                    // create just one parser.
                    parser = PARSER;
                    if (parser == null) {
                        parser = new LazyMessageParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 unconditionally, so every instance counts as initialized; the matching
                // SET request is accepted and does nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any request not listed above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Gets the amount of time in seconds that Lens took to apply.
     */
    public final double getApplyDelaySec() {
        return this.applyDelaySec_;
    }

    /**
     * Gets average FPS of Lens running.
     */
    public final double getAvgFps() {
        return this.avgFps_;
    }

    /**
     * Gets base CameraKit event data. See CameraKitEventBase.
     */
    public final CameraKitMetadata getCameraKitEventBase() {
        CameraKitMetadata baseS2SEvent = this.cameraKitEventBase_;
        return baseS2SEvent == null ? CameraKitMetadata.getDefaultInstance() : baseS2SEvent;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static LensStatsEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Is this event for a 'first' Lens request within a day?
     */
    public final boolean isLensFirstWithinDay() {
        return this.isLensFirstWithinDay_;
    }

    /*
     * Is this event for a 'first' Lens request within a month?
     */
    public final boolean isLensFirstWithinMonth() {
        return this.isLensFirstWithinMonth_;
    }

    /*
     * Gets average Lens frame processing time in milliseconds.
     */
    public final double getLensFrameProcessingTimeMsAvg() {
        return this.lensFrameProcessingTimeMsAvg_;
    }

    /*
     * Gets stddev of Lens frame processing time in milliseconds.
     */
    public final double getLensFrameProcessingTimeMsStd() {
        return this.lensFrameProcessingTimeMsStd_;
    }

    /*
     * Gets the Lens group Id of this event.
     */
    public final String getLensGroupId() {
        return this.lensGroupId_;
    }

    /*
     * Gets Lens Id of this view stat data.
     */
    public final String getLensId() {
        return this.lensId_;
    }

    /*
     * Gets the recording time in seconds.
     */
    public final double getRecordingTimeSec() {
        return this.recordingTimeSec_;
    }

    /**
     * Gets the amount of time in seconds that the lens has been viewed.
     */
    public final double getViewTimeSec() {
        return this.viewTimeSec_;
    }
}
