package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages: each message answers the requests of MethodToInvoke through its
 * dynamic method (a new instance, a builder, the default instance, the parser), and registers its
 * default instance when its class is loaded.
 */
public abstract class GeneratedMessage {
    private static final Map DEFAULT_INSTANCES = new ConcurrentHashMap();

    public abstract Object dynamicMethod(MethodToInvoke method);

    public static void registerDefaultInstance(Class type, GeneratedMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static GeneratedMessage getDefaultInstance(Class type) {
        return (GeneratedMessage) DEFAULT_INSTANCES.get(type);
    }

    public final GeneratedMessage getDefaultInstanceForType() {
        return (GeneratedMessage) dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE);
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }

    public final Object createBuilder() {
        return dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    public final Object getParserForType() {
        return dynamicMethod(MethodToInvoke.GET_PARSER);
    }

    public final boolean isInitialized() {
        return ((Byte) dynamicMethod(MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED)).byteValue() == 1;
    }
}
