/*
 * A protobuf-style message with thirteen fields: a CameraKitMetadata message, a long, three
 * strings, six doubles and two booleans. It carries no accessors of its own. dynamicMethod answers
 * each MethodToInvoke request: it creates a new mutable instance or builder, lists the field names
 * for the message info, returns the shared default instance, or returns a parser. The parser is
 * created lazily and shared.
 */
package com.belrorix.camerakit.internal;

public final class LensPerformanceReport extends GeneratedMessage {

    /**
     * Created and registered in the static block, so the shared default exists before any call
     * that reads it.
     */
    private static final LensPerformanceReport DEFAULT_INSTANCE;

    private CameraKitMetadata cameraKitEventBase_;
    private long performanceCluster_;
    /**
     * String fields start empty rather than null, so an unset string reads as "".
     */
    private String webglRendererInfo_ = "";
    private String lensId_ = "";
    private double lensFrameProcessingTimeMsAvg_;
    private double lensFrameProcessingTimeMsStd_;
    private double viewTimeSec_;
    private double recordingTimeSec_;
    private double applyDelaySec_;
    private double avgFps_;
    private boolean isLensFirstWithinDay_;
    private boolean isLensFirstWithinMonth_;
    private String lensGroupId_ = "";

    static {
        DEFAULT_INSTANCE = new LensPerformanceReport();
        registerDefaultInstance(LensPerformanceReport.class, DEFAULT_INSTANCE);
    }

    public static LensPerformanceReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so the double-checked locking in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER;
    /**
     * Field numbers 1 to 13 follow the same order as the names listed for BUILD_MESSAGE_INFO.
     */
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    public static final int PERFORMANCE_CLUSTER_FIELD_NUMBER = 2;
    public static final int WEBGL_RENDERER_INFO_FIELD_NUMBER = 3;
    public static final int LENS_ID_FIELD_NUMBER = 4;
    public static final int LENS_FRAME_PROCESSING_TIME_MS_AVG_FIELD_NUMBER = 5;
    public static final int LENS_FRAME_PROCESSING_TIME_MS_STD_FIELD_NUMBER = 6;
    public static final int VIEW_TIME_SEC_FIELD_NUMBER = 7;
    public static final int RECORDING_TIME_SEC_FIELD_NUMBER = 8;
    public static final int APPLY_DELAY_SEC_FIELD_NUMBER = 9;
    public static final int AVG_FPS_FIELD_NUMBER = 10;
    public static final int IS_LENS_FIRST_WITHIN_DAY_FIELD_NUMBER = 11;
    public static final int IS_LENS_FIRST_WITHIN_MONTH_FIELD_NUMBER = 12;
    public static final int LENS_GROUP_ID_FIELD_NUMBER = 13;

    @Override
    public Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LensPerformanceReport();
            case NEW_BUILDER:
                return new LensPerformanceReportBuilder();
            case BUILD_MESSAGE_INFO: {
                // The Java field names of this class, in field-number order 1 to 13.
                Object[] fieldNames = new Object[]{
                        "cameraKitEventBase_",
                        "performanceCluster_",
                        "webglRendererInfo_",
                        "lensId_",
                        "lensFrameProcessingTimeMsAvg_",
                        "lensFrameProcessingTimeMsStd_",
                        "viewTimeSec_",
                        "recordingTimeSec_",
                        "applyDelaySec_",
                        "avgFps_",
                        "isLensFirstWithinDay_",
                        "isLensFirstWithinMonth_",
                        "lensGroupId_"
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                MessageParser parser = PARSER;
                // The unsynchronized read is the fast path; the second read inside the lock keeps
                // two racing threads from each creating and publishing a parser.
                if (parser == null) {
                    synchronized (LensPerformanceReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, so the message counts as initialized without checking fields;
                // the matching SET request does nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
