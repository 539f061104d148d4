/*
 * Message holding a tag and two byte counts, total and available. dynamicMethod supplies its
 * runtime support: new instances and builders, a field description by name, the default instance
 * and one lazily created shared parser. The static setters write fields of a given message
 * directly, and newBuilder starts from the default instance registered when the class initializes.
 */
package com.belrorix.camerakit.internal;

public final class StorageInfo extends GeneratedMessage {

    /**
     * Field numbers 1, 2 and 3 follow the same order as the field names listed for
     * BUILD_MESSAGE_INFO.
     */
    public static final int TAG_FIELD_NUMBER = 1;
    private String tag_ = "";
    public static final int TOTAL_BYTES_FIELD_NUMBER = 2;
    private long totalBytes_;
    public static final int AVAILABLE_BYTES_FIELD_NUMBER = 3;
    private long availableBytes_;
    private static final StorageInfo DEFAULT_INSTANCE = new StorageInfo();
    private static volatile Parser PARSER;

    public final String getTag() {
        return this.tag_;
    }

    public final long getTotalBytes() {
        return this.totalBytes_;
    }

    public final long getAvailableBytes() {
        return this.availableBytes_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StorageInfo();
            case NEW_BUILDER:
                return new StorageInfoBuilder();
            case BUILD_MESSAGE_INFO:
                {
                    Object[] fields = new Object[]{"tag_", "totalBytes_", "availableBytes_"};
                    StorageInfo instance = DEFAULT_INSTANCE;
                    return new MessageInfo(instance, "", fields);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    // Double-checked locking: the volatile PARSER is re-read under the class lock,
                    // so at most one parser is created and stored.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (StorageInfo.class) {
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
                // Always reports initialized; the SET case stores nothing and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other method kind is rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in order, so a
        // non-null instance is registered.
        GeneratedMessage.registerDefaultInstance(StorageInfo.class, DEFAULT_INSTANCE);
    }

    public static StorageInfoBuilder newBuilder() {
        // The cast matches NEW_BUILDER above, which creates a StorageInfoBuilder.
        return (StorageInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Overwrites the field of the given message in place.
     */
    public static void setTotalBytes(StorageInfo message, long totalBytes) {
        message.totalBytes_ = totalBytes;
    }

    public static void setTag(StorageInfo message, String tag) {
        message.tag_ = tag;
    }

    public static void setAvailableBytes(StorageInfo message, long availableBytes) {
        message.availableBytes_ = availableBytes;
    }

    /**
     * Returns the same instance as getDefaultInstance.
     */
    public static StorageInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StorageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
