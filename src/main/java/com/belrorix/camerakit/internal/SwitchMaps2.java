/*
 * Builds four lookup tables, for NetworkTypeProto, SdkLogLevel, NetworkType and LogLevel, each
 * mapping an enum constant's ordinal to a fixed case number starting at 1. This lets a switch over
 * these enums match constants by name even if their order changes. Each table is sized to the
 * enum's current values() length and filled once in the static initializer.
 */
package com.belrorix.camerakit.internal;

public abstract class SwitchMaps2 {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$NetworkTypeProto;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$SdkLogLevel;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$NetworkType;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$LogLevel;

    static {
        // Ordinals that are not listed keep the value 0, which matches no case.
        int[] networkTypeProtos = new int[NetworkTypeProto.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError, which is swallowed and leaves only that entry at 0.
        try {
            // For example, if UNSET has ordinal 0, then networkTypeProtos[0] becomes 1.
            networkTypeProtos[NetworkTypeProto.UNSET.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypeProtos[NetworkTypeProto.UNRECOGNIZED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypeProtos[NetworkTypeProto.MOBILE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypeProtos[NetworkTypeProto.WIFI.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypeProtos[NetworkTypeProto.UNREACHABLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$snap$camerakit$internal$NetworkTypeProto = networkTypeProtos;
        int[] sdkLogLevels = new int[SdkLogLevel.values().length];
        try {
            sdkLogLevels[SdkLogLevel.VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sdkLogLevels[SdkLogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sdkLogLevels[SdkLogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            sdkLogLevels[SdkLogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            sdkLogLevels[SdkLogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$snap$camerakit$internal$SdkLogLevel = sdkLogLevels;
        // NetworkType lists four constants, so its case numbers run from 1 to 4, while the proto
        // enum's run from 1 to 5.
        int[] networkTypes = new int[NetworkType.values().length];
        try {
            networkTypes[NetworkType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypes[NetworkType.MOBILE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypes[NetworkType.WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypes[NetworkType.UNREACHABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$snap$camerakit$internal$NetworkType = networkTypes;
        int[] logLevels = new int[LogLevel.values().length];
        try {
            logLevels[LogLevel.VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            logLevels[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            logLevels[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            logLevels[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            logLevels[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$snap$camerakit$internal$LogLevel = logLevels;
    }
}
