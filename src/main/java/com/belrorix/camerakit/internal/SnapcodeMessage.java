/*
 * Generated protocol-buffer style message with two string fields, an image URL and a deeplink,
 * both defaulting to the empty string. A single default instance is built in the static
 * initializer and registered with GeneratedMessage. dynamicMethod answers the runtime's generic
 * requests by the case numbers from ProtoMethodSwitchMap.
 */
package com.belrorix.camerakit.internal;

public final class SnapcodeMessage extends GeneratedMessage {
    private static final SnapcodeMessage DEFAULT_INSTANCE;

    private static volatile Parser PARSER;
    public static final int SNAPCODE_DEEPLINK_FIELD_NUMBER = 2;
    public static final int SNAPCODE_IMAGE_URL_FIELD_NUMBER = 1;
    private String snapcodeImageUrl_ = "";
    private String snapcodeDeeplink_ = "";

    static {
        SnapcodeMessage snapcodeMessage = new SnapcodeMessage();
        DEFAULT_INSTANCE = snapcodeMessage;
        GeneratedMessage.registerDefaultInstance(SnapcodeMessage.class, snapcodeMessage);
    }

    public static SnapcodeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static SnapcodeMessage getSharedDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (ProtoMethodSwitchMap.$SwitchMap$com$snap$camerakit$internal$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new SnapcodeMessage();
            case 2:
                return new CameraFrameSource();
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"snapcodeImageUrl_", "snapcodeDeeplink_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: the volatile read avoids locking once the parser
                // is set, and the re-read under the class lock ensures only one LazyMessageParser
                // is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SnapcodeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 always reports the byte 1 and case 7 stores nothing, so no memoized flag
                // is kept.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getSnapcodeDeeplink() {
        return this.snapcodeDeeplink_;
    }

    public final String getSnapcodeImageUrl() {
        return this.snapcodeImageUrl_;
    }
}
