/*
 * Holds one metadata record of thirteen fields (a nested AudioMetadata, a long, strings and enum
 * numbers) as a GeneratedMessage subclass. Callers fill it through static setters that each take
 * the target message first, while the base class drives creation, parsing and default lookup
 * through dynamicMethod. One shared DEFAULT_INSTANCE, built and registered in the static block,
 * backs getDefaultInstance, newBuilder and the lazily created parser.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitMetadata
        extends GeneratedMessage {
    /**
     * Each FIELD_NUMBER constant gives a field's tag number; the numbers run 1 to 13 in the same
     * order as the names listed under BUILD_MESSAGE_INFO.
     */
    public static final int KIT_EVENT_BASE_FIELD_NUMBER = 1;
    private AudioMetadata kitEventBase_;
    public static final int DEVICE_CLUSTER_FIELD_NUMBER = 2;
    private long deviceCluster_;
    public static final int CAMERA_KIT_VERSION_FIELD_NUMBER = 3;
    private String cameraKitVersion_ = "";
    public static final int LENS_CORE_VERSION_FIELD_NUMBER = 4;
    private String lensCoreVersion_ = "";
    public static final int DEVICE_MODEL_FIELD_NUMBER = 5;
    private String deviceModel_ = "";
    public static final int CAMERA_KIT_VARIANT_FIELD_NUMBER = 6;
    /**
     * Enum-typed fields are stored as the numbers from getNumber(), not as enum objects, so an
     * unset field reads as 0.
     */
    private int cameraKitVariant_;
    public static final int CAMERA_KIT_FLAVOR_FIELD_NUMBER = 7;
    private int cameraKitFlavor_;
    public static final int APP_ID_FIELD_NUMBER = 8;
    private String appId_ = "";
    public static final int DEVICE_CONNECTIVITY_FIELD_NUMBER = 9;
    private int deviceConnectivity_;
    public static final int SESSION_ID_FIELD_NUMBER = 10;
    private String sessionId_ = "";
    public static final int APP_VENDOR_UUID_FIELD_NUMBER = 11;
    private String appVendorUuid_ = "";
    public static final int RANKING_REQUEST_ID_FIELD_NUMBER = 12;
    private String rankingRequestId_ = "";
    public static final int CAMERA_KIT_ENVIRONMENT_FIELD_NUMBER = 13;
    private int cameraKitEnvironment_;
    private static final CameraKitMetadata DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public final AudioMetadata getKitEventBase() {
        // An unset or null nested field is replaced by AudioMetadata's default instance rather
        // than returned as null.
        AudioMetadata kitEventBase = this.kitEventBase_;
        if (kitEventBase == null) {
            kitEventBase = AudioMetadata.getDefaultInstance();
        }
        return kitEventBase;
    }

    public static CameraKitMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CameraKitMetadata getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static DefaultSchedulerSupplier newBuilder() {
        return (DefaultSchedulerSupplier) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitMetadata();
            case NEW_BUILDER:
                return new DefaultSchedulerSupplier();
            case BUILD_MESSAGE_INFO: {
                // Lists the thirteen fields in tag order, 1 through 13.
                Object[] objects = {"kitEventBase_", "deviceCluster_", "cameraKitVersion_", "lensCoreVersion_",
                        "deviceModel_", "cameraKitVariant_", "cameraKitFlavor_", "appId_", "deviceConnectivity_",
                        "sessionId_", "appVendorUuid_", "rankingRequestId_", "cameraKitEnvironment_"};
                return new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once PARSER exists, and
                // the re-read inside the lock stops two threads from each creating a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CameraKitMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 unconditionally, so the message always counts as initialized; the SET
                // case below stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setKitEventBase(CameraKitMetadata message, AudioMetadata value) {
        // getClass() acts as a null check, so a null message throws NullPointerException here;
        // value is not checked, and storing null makes getKitEventBase fall back to the default.
        message.getClass();
        message.kitEventBase_ = value;
    }


    public static void setDeviceCluster(CameraKitMetadata message, long value) {
        message.deviceCluster_ = value;
    }


    public static void setCameraKitVersionDefault(CameraKitMetadata message) {
        message.getClass();
        // Writes a fixed version literal rather than a caller-supplied value.
        message.cameraKitVersion_ = "1.36.1";
    }


    public static void setLensCoreVersion(CameraKitMetadata message, String value) {
        message.getClass();
        // Both message and value are checked, so a null string throws NullPointerException before
        // the field changes.
        value.getClass();
        message.lensCoreVersion_ = value;
    }


    public static void setDeviceModel(CameraKitMetadata message, String value) {
        message.getClass();
        value.getClass();
        message.deviceModel_ = value;
    }


    public static void setCameraKitVariant(CameraKitMetadata message, CameraKitVariant value) {
        message.getClass();
        // A null enum throws NullPointerException at getNumber(), leaving the field unchanged.
        message.cameraKitVariant_ = value.getNumber();
    }


    public static void setCameraKitFlavor(CameraKitMetadata message, CameraKitFlavor value) {
        message.getClass();
        message.cameraKitFlavor_ = value.getNumber();
    }


    public static void setAppId(CameraKitMetadata message, String value) {
        message.getClass();
        value.getClass();
        message.appId_ = value;
    }


    public static void setDeviceConnectivity(CameraKitMetadata message, NetworkType2 value) {
        message.getClass();
        message.deviceConnectivity_ = value.getNumber();
    }


    public static void setSessionId(CameraKitMetadata message, String value) {
        message.getClass();
        value.getClass();
        message.sessionId_ = value;
    }


    public static void setAppVendorUuid(CameraKitMetadata message, String value) {
        message.getClass();
        message.appVendorUuid_ = value;
    }


    public static void setRankingRequestId(CameraKitMetadata message, String value) {
        message.getClass();
        message.rankingRequestId_ = value;
    }


    static {
        // The default instance is created and registered while the class initializes, so
        // DEFAULT_INSTANCE is set before any static method can return it.
        CameraKitMetadata cameraKitMetadata = new CameraKitMetadata();
        DEFAULT_INSTANCE = cameraKitMetadata;
        GeneratedMessage.registerDefaultInstance(CameraKitMetadata.class, cameraKitMetadata);
    }

}
