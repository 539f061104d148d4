/*
 * Message with a string tag as field 1 and an int core count as field 2. The GeneratedMessage
 * runtime drives it through dynamicMethod, which creates instances and builders, lists the field
 * names, returns the shared default instance and builds a parser on first demand. The static block
 * registers that default instance for ProcessorConfig when the class loads.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorConfig extends GeneratedMessage {
    public static final int CORES_COUNT_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int TAG_FIELD_NUMBER = 1;
    private static final ProcessorConfig DEFAULT_INSTANCE = new ProcessorConfig();
    /**
     * Stays 0 until setCoresCount writes it.
     */
    private int coresCount_;
    private String tag_ = "";

    public final int getCoresCount() {
        return this.coresCount_;
    }

    public final String getTag() {
        return this.tag_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProcessorConfig();
            case NEW_BUILDER:
                return new ProcessorConfigBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names in declaration order, tag then core count, matching the field
                // numbers 1 and 2.
                Object[] objArr = {"tag_", "coresCount_"};
                ProcessorConfig processorConfig = this.DEFAULT_INSTANCE;
                return new MessageInfo(processorConfig, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return this.DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked under the class lock, so concurrent first calls create only one
                // LazyMessageParser; later calls read the volatile field without locking.
                MessageParser parser = this.PARSER;
                if (parser == null) {
                    synchronized (ProcessorConfig.class) {
                        parser = this.PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(this.DEFAULT_INSTANCE);
                            this.PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized as 1, so no initialization check runs; the SET case
                // stores nothing and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();

        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(ProcessorConfig.class, DEFAULT_INSTANCE);
    }

    public static void setCoresCount(ProcessorConfig config, int coresCount) {
        config.coresCount_ = coresCount;
    }

    public static void setTag(ProcessorConfig config, String tag) {
        // Only the config is null-checked; a null tag is stored as given.
        config.getClass();
        config.tag_ = tag;
    }

    public static ProcessorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProcessorConfig newInstance() {
        return new ProcessorConfig();
    }

    public static ProcessorConfigBuilder newBuilder() {
        // Builders come from the default instance, so every builder starts with tag and core count
        // at their defaults.
        return (ProcessorConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }
}
