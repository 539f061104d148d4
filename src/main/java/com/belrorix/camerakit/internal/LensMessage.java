package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.Map;

/**
 * Protocol-buffer lite message describing a lens: id, name, vendor data map, content, third-party
 * flag, camera facing preference, repeated feature metadata, creator info and scannable data. A
 * single default instance is built in the static initializer and registered with GeneratedMessage.
 * That instance serves as the template for parsing and for dynamicMethod. Unset string and
 * collection fields default to empty values. Unset message fields are reported as their own
 * default instances.
 */
public final class LensMessage extends com.belrorix.camerakit.internal.LiteProtoMessage {
    private static final com.belrorix.camerakit.internal.LensMessage DEFAULT_INSTANCE;
    /**
     * The field-number constants are the wire numbers of each field, for example id as field 1 and
     * scannable as field 9.
     */
    public static final int CONTENT_FIELD_NUMBER = 4;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int FEATURE_METADATA_FIELD_NUMBER = 7;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int VENDOR_DATA_FIELD_NUMBER = 3;
    public static final int LENS_CREATOR_FIELD_NUMBER = 8;
    public static final int SCANNABLE_FIELD_NUMBER = 9;
    public static final int IS_THIRD_PARTY_FIELD_NUMBER = 5;
    public static final int CAMERA_FACING_PREFERENCE_FIELD_NUMBER = 6;
    /**
     * Volatile so that the lazily built parser is published safely by the double-checked locking
     * in dynamicMethod.
     */
    private static volatile com.belrorix.camerakit.internal.MessageParser PARSER;
    /**
     * Raw enum number of the camera facing preference; getCameraFacingPreference maps it to
     * CameraFacing4.
     */
    private int cameraFacingPreference_;
    private boolean isThirdParty_;
    private com.belrorix.camerakit.internal.LensContent content_;
    private com.belrorix.camerakit.internal.ProtoRepeatedField featureMetadata_;
    private com.belrorix.camerakit.internal.SnapcodeMessage scannable_;
    private com.belrorix.camerakit.internal.LensCreatorInfo lensCreator_;
    private com.belrorix.camerakit.internal.ProtoMapField vendorData_;
    private String id_;
    private String name_;

    public static com.belrorix.camerakit.internal.LensMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared default instance rather than a fresh object, exactly like
     * getDefaultInstance.
     */
    public static com.belrorix.camerakit.internal.LensMessage newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts every field at an empty value, so getters never return null for id, name, vendor data
     * or feature metadata.
     */
    public LensMessage() {
        vendorData_ = com.belrorix.camerakit.internal.ProtoMapField.EMPTY;
        id_ = "";
        name_ = "";
        featureMetadata_ = com.belrorix.camerakit.internal.ProtoRepeatedArray.EMPTY;
    }

    public final boolean isThirdParty() {
        return isThirdParty_;
    }

    public final String getId() {
        return id_;
    }

    @Override
    public final Object dynamicMethod(com.belrorix.camerakit.internal.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new com.belrorix.camerakit.internal.LensMessage();
            case NEW_BUILDER:
                return new LensMessageBuilder();
            case BUILD_MESSAGE_INFO:
                // The objects array lists the field names in the order the runtime reads them. The
                // map default entry follows vendorData_, and the element class follows
                // featureMetadata_.
                return new com.belrorix.camerakit.internal.MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "name_", "vendorData_", com.belrorix.camerakit.internal.VendorDataEntries.DEFAULT_ENTRY, "content_", "isThirdParty_", "cameraFacingPreference_", "featureMetadata_", com.belrorix.camerakit.internal.FeatureMetadataEntry.class, "lensCreator_", "scannable_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is re-read inside the class lock, so
                // at most one LazyMessageParser is kept even when threads race.
                com.belrorix.camerakit.internal.MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (com.belrorix.camerakit.internal.LensMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.belrorix.camerakit.internal.LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized every time; the matching SET operation stores
                // nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Maps the stored number to an enum: 0 gives UNSET, 1 FRONT and 2 BACK. Any other number, such
     * as 5, leaves the variable null and returns UNRECOGNIZED.
     */
    public final com.belrorix.camerakit.internal.CameraFacing4 getCameraFacingPreference() {
        int i = cameraFacingPreference_;
        com.belrorix.camerakit.internal.CameraFacing4 cameraFacing4 = null;
        if (i != 0) {
            if (i == 1) {
                cameraFacing4 = com.belrorix.camerakit.internal.CameraFacing4.CAMERA_FACING_FRONT;
            } else if (i == 2) {
                cameraFacing4 = com.belrorix.camerakit.internal.CameraFacing4.CAMERA_FACING_BACK;
            }
        } else {
            cameraFacing4 = com.belrorix.camerakit.internal.CameraFacing4.CAMERA_FACING_UNSET;
        }
        return cameraFacing4 == null ? com.belrorix.camerakit.internal.CameraFacing4.UNRECOGNIZED : cameraFacing4;
    }

    /**
     * Returns the LensContent default instance when content was never set, so callers need no null
     * check.
     */
    public final com.belrorix.camerakit.internal.LensContent getContent() {
        com.belrorix.camerakit.internal.LensContent lensContent = content_;
        return lensContent == null ? com.belrorix.camerakit.internal.LensContent.getDefaultInstance() : lensContent;
    }

    public final String getName() {
        return name_;
    }

    public final com.belrorix.camerakit.internal.ProtoRepeatedField getFeatureMetadata() {
        return featureMetadata_;
    }

    public final com.belrorix.camerakit.internal.SnapcodeMessage getScannable() {
        com.belrorix.camerakit.internal.SnapcodeMessage snapcodeMessage = scannable_;
        return snapcodeMessage == null ? com.belrorix.camerakit.internal.SnapcodeMessage.getSharedDefault() : snapcodeMessage;
    }

    /**
     * Returns a read-only view, so callers cannot change the message's vendor data through it.
     */
    public final Map getVendorData() {
        return Collections.unmodifiableMap(vendorData_);
    }

    static {
        // Built in the static initializer so DEFAULT_INSTANCE exists before dynamicMethod or
        // parseFrom can use it.
        LensMessage lensMessage = new LensMessage();
        DEFAULT_INSTANCE = lensMessage;
        com.belrorix.camerakit.internal.GeneratedMessage.registerDefaultInstance(com.belrorix.camerakit.internal.LensMessage.class, lensMessage);
    }

    /**
     * Parses with the default instance as the prototype, which supplies the schema and the parser.
     */
    public static com.belrorix.camerakit.internal.LensMessage parseFrom(byte[] data) {
        return (com.belrorix.camerakit.internal.LensMessage) com.belrorix.camerakit.internal.GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }
}
