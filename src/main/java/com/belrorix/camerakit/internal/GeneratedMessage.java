package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages: each message answers the requests of MethodToInvoke through its
 * dynamic method (a new instance, a builder, its layout, the default instance, the parser), and
 * registers its default instance when its class is loaded. Default instances and built messages
 * are immutable; they are written and read through their MessageInfo.
 */
public abstract class GeneratedMessage {
    private static final Map DEFAULT_INSTANCES = new ConcurrentHashMap();

    public abstract Object dynamicMethod(MethodToInvoke method);

    private boolean immutable;

    public static void registerDefaultInstance(Class type, GeneratedMessage defaultInstance) {
        defaultInstance.immutable = true;
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public final boolean isMutable() {
        return !immutable;
    }

    public final void makeImmutable() {
        MessageInfo.of(this).makeImmutable(this);
        immutable = true;
    }

    /** Messages here have no required fields. */
    public static boolean isInitialized(GeneratedMessage message) {
        return true;
    }

    public final byte[] toByteArray() {
        return MessageInfo.of(this).toByteArray(this);
    }

    public final int getSerializedSize() {
        return toByteArray().length;
    }

    public static GeneratedMessage parseMessage(GeneratedMessage defaultInstance, byte[] bytes) throws IoFailureException {
        GeneratedMessage message = defaultInstance.newMutableInstance();
        MessageInfo.of(message).mergeFrom(message, bytes);
        message.makeImmutable();
        return message;
    }

    /** Reads a message of the default instance's type; malformed bytes throw IllegalArgumentException. */
    public static GeneratedMessage parseFrom(GeneratedMessage defaultInstance, byte[] bytes) {
        try {
            return parseMessage(defaultInstance, bytes);
        } catch (IoFailureException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static GeneratedMessage getDefaultInstance(Class type) {
        return (GeneratedMessage) DEFAULT_INSTANCES.get(type);
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }

    public final Object createBuilder() {
        return dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    public final Object newBuilderForType() {
        return createBuilder();
    }

    public final Object getParserForType() {
        return dynamicMethod(MethodToInvoke.GET_PARSER);
    }

    public final boolean isInitialized() {
        return ((Byte) dynamicMethod(MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED)).byteValue() == 1;
    }
}
