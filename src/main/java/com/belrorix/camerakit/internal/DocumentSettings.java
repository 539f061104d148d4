/*
 * Protocol-buffer-style message with a repeated LegalDocument field, documents_ (field 1), and a
 * boolean disabled_ (field 2). dynamicMethod serves the runtime's requests for builders, schema
 * info, the default instance, the parser and new instances. parseFrom decodes bytes against the
 * default instance, which the static initializer creates and registers. The parser is created
 * lazily and then shared.
 */
package com.belrorix.camerakit.internal;

public final class DocumentSettings extends GeneratedMessage {
    private ProtoList documents_;
    public static final int DOCUMENTS_FIELD_NUMBER = 1;
    public static final int DISABLED_FIELD_NUMBER = 2;
    private boolean disabled_;

    public DocumentSettings() {
        // A freshly created message starts with the shared empty ProtoList, so it returns an empty
        // list rather than null.
        ProtoList byteString = ProtoList.EMPTY;
        this.documents_ = byteString;
    }

    public final ProtoList getDocuments() {
        return this.documents_;
    }

    public final boolean isDisabled() {
        return this.disabled_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        return switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED -> (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED -> null;
            case NEW_BUILDER -> new DocumentSettingsBuilder();
            // Schema entries follow field order: documents_, then its element type LegalDocument,
            // then disabled_.
            case BUILD_MESSAGE_INFO -> new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"documents_", LegalDocument.class, "disabled_"});
            case GET_DEFAULT_INSTANCE -> DocumentSettings.DEFAULT_INSTANCE;
            case GET_PARSER -> {
                Parser parser;
                // The volatile read lets most calls skip the lock; the second check inside the
                // lock keeps two threads from each creating a parser.
                if ((parser = PARSER) == null) {
                    synchronized (DocumentSettings.class) {
                        if ((parser = PARSER) == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                yield parser;
            }
            case NEW_MUTABLE_INSTANCE -> new DocumentSettings();
            default -> throw new UnsupportedOperationException();
        };
    }

    private static final DocumentSettings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        // This runs at class load, before any parseFrom call, so DEFAULT_INSTANCE is set and
        // registered by the time it is used as a prototype.
        DocumentSettings defaultInstance = new DocumentSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(DocumentSettings.class, defaultInstance);
    }

    public static DocumentSettings parseFrom(byte[] data) {
        // Decoding goes to GeneratedMessage.parseFrom, with DEFAULT_INSTANCE as the prototype for
        // the result type.
        return (DocumentSettings) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
