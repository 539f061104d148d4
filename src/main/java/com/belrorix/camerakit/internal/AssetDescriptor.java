/*
 * Holds an asset record with five fields in the generated-message style: type is field 1, id 2,
 * request timing 3, asset URL 4 and checksum 5. dynamicMethod answers the runtime's requests for
 * new instances, builders, schema info, the shared default and a lazily built parser. The string
 * getters return stored values as they are, while the two enum getters map the stored ints to
 * constants and fall back to UNRECOGNIZED for any value they don't know.
 */
package com.belrorix.camerakit.internal;

public final class AssetDescriptor extends GeneratedMessage {
    
    public static final int ASSET_CHECKSUM_FIELD_NUMBER = 5;
    public static final int ASSET_URL_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int REQUEST_TIMING_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Shared instance with empty strings and zero ints; the static block registers it, and
     * getDefaultInstance and GET_DEFAULT_INSTANCE both return it.
     */
    private static final AssetDescriptor DEFAULT_INSTANCE = new AssetDescriptor();
    private String assetChecksum_ = "";
    private String assetUrl_ = "";
    private String id_ = "";
    private int requestTiming_;
    private int type_;

    static {
        GeneratedMessage.registerDefaultInstance(AssetDescriptor.class, DEFAULT_INSTANCE);
    }

    public static AssetDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AssetDescriptor();
            case NEW_BUILDER:
                return new MessageBuilder();
            case BUILD_MESSAGE_INFO:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"type_", "", "requestTiming_", "assetUrl_", "assetChecksum_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read once, and only when it is
                // null does the thread lock the class and check again, so a single parser is
                // created and then shared by all later calls.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (AssetDescriptor.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized with the byte 1, and
                // SET_MEMOIZED_IS_INITIALIZED stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request kind is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final String getAssetChecksum() {
        return this.assetChecksum_;
    }

    public final String getAssetUrl() {
        return this.assetUrl_;
    }

    public final String getId() {
        return this.id_;
    }

    /**
     * Maps requestTiming_ 0, 1 and 2 to PRELOAD_UNSET, ON_DEMAND and REQUIRED; any other value,
     * such as 7, passes through null and comes back as UNRECOGNIZED, so callers never get null.
     */
    public final ProcessingModeEnum getRequestTiming() {
        ProcessingModeEnum processingModeEnum;
        int i = this.requestTiming_;
        if (i == 0) {
            processingModeEnum = ProcessingModeEnum.PRELOAD_UNSET;
        } else if (i != 1) {
            if (i == 2) {
                processingModeEnum = ProcessingModeEnum.REQUIRED;
            } else {
                processingModeEnum = null;
            }
        } else {
            processingModeEnum = ProcessingModeEnum.ON_DEMAND;
        }
        if (processingModeEnum == null) {
            return ProcessingModeEnum.UNRECOGNIZED;
        }
        return processingModeEnum;
    }

    /**
     * Maps type_ 0 to DEVICE_DEPENDENT_ASSET_UNSET and 1 to ASSET; anything else, such as 2, comes
     * back as UNRECOGNIZED rather than null.
     */
    public final AssetType getType() {
        AssetType assetType;
        int i = this.type_;
        if (i != 0) {
            if (i != 1) {
                assetType = null;
            } else {
                assetType = AssetType.ASSET;
            }
        } else {
            assetType = AssetType.DEVICE_DEPENDENT_ASSET_UNSET;
        }
        if (assetType == null) {
            return AssetType.UNRECOGNIZED;
        }
        return assetType;
    }
}
