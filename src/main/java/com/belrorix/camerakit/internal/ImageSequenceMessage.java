/*
 * Protobuf-style message holding an image URL, an image sequence size and a WebP URL pattern. A
 * single default instance is created and registered with GeneratedMessageBase when the class
 * loads. dynamicMethod answers the runtime's requests for new instances, builders, message info,
 * the default instance and a parser. The parser is created lazily and shared.
 */
package com.belrorix.camerakit.internal;

public final class ImageSequenceMessage extends GeneratedMessage {
    public static final int IMAGE_SEQUENCE_SIZE_FIELD_NUMBER = 2;
    public static final int IMAGE_SEQUENCE_WEBP_URL_PATTERN_FIELD_NUMBER = 3;
    public static final int IMAGE_URL_FIELD_NUMBER = 1;
    private static final ImageSequenceMessage DEFAULT_INSTANCE;
    /**
     * The field is volatile so that the double-checked creation in GET_PARSER publishes a fully
     * built parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private int imageSequenceSize_;
    /**
     * String fields start empty rather than null, so the getters never return null for an unset
     * field.
     */
    private String imageUrl_ = "";
    private String imageSequenceWebpUrlPattern_ = "";

    static {
        // The instance is registered at class load, so the runtime can find the default by class
        // before any message is parsed.
        ImageSequenceMessage imageSequenceMessage = new ImageSequenceMessage();
        DEFAULT_INSTANCE = imageSequenceMessage;
        GeneratedMessageBase.registerDefaultInstance(ImageSequenceMessage.class, imageSequenceMessage);
    }

    public static ImageSequenceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImageSequenceMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getImageSequenceSize() {
        return this.imageSequenceSize_;
    }

    public final String getImageSequenceWebpUrlPattern() {
        return this.imageSequenceWebpUrlPattern_;
    }

    public final String getImageUrl() {
        return this.imageUrl_;
    }

    @Override // com.belrorix.camerakit.internal.GeneratedMessageBase
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE -> {
                return new ImageSequenceMessage();
            }
            case NEW_BUILDER -> {
                return new ImageSequenceMessageBuilder();
            }
            case BUILD_MESSAGE_INFO -> {
                // Field names are listed in field-number order: imageUrl_ (1), imageSequenceSize_
                // (2), then imageSequenceWebpUrlPattern_ (3).
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"imageUrl_", "imageSequenceSize_", "imageSequenceWebpUrlPattern_"});
            }
            case GET_DEFAULT_INSTANCE -> {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER -> {
                MessageParser messageParser = PARSER;
                // Double-checked locking: the second read inside the synchronized block stops two
                // racing threads from each creating a parser.
                if (messageParser == null) {
                    synchronized (ImageSequenceMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED -> {
                // Reports 1, meaning initialized, without inspecting any field.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED -> {
                return null;
            }
            // Any other request throws UnsupportedOperationException.
            default -> throw new UnsupportedOperationException();
        }
    }
}
