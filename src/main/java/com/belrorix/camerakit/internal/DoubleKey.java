/*
 * Each constant wraps its value class and default in a ConfigKeyDelegate, uses its enum name as
 * the key name, and allows both reading and writing.
 */
package com.belrorix.camerakit.internal;

import java.util.EnumSet;

/**
 * The configuration keys the lens library reads itself, each named by its constant, with the type
 * and default of its value.
 */
public enum DoubleKey implements ConfigProperty {
    NATIVE_LOGS_ENABLED(boolean.class, false),
    /**
     * String keys take an empty default, int keys 0 and boolean keys false, matching the class
     * given beside each.
     */
    PROCESSING_IMAGE_RESOLUTION(String.class, ""),
    PROCESSING_CAPTURED_IMAGE_RESOLUTION(String.class, ""),
    FEATURE_GATING_DEVICE_CLASS(int.class, 0),
    FEATURE_GATING_GPU_INDEX(int.class, 0),
    ALLOW_EXTERNAL_FACE_DETECTOR_FOR_CORE(boolean.class, false),
    LENSES_ENABLE_HDR_TO_SDR_TONE_MAPPING(boolean.class, false),
    LENSES_EGL_CONTEXT_CHECK_ENABLED(boolean.class, false),
    LENSES_ARCHIVE_RESOLVE_MODE(String.class, ""),
    LENSES_ARCHIVE_FORCE_RELOAD(boolean.class, false),
    LENSCORE_PROFILING_MODE(String.class, ""),
    LENSCORE_PROFILING_METHOD(String.class, "");

    public final ConfigKeyDelegate type;

    DoubleKey(Class valueClass, Object defaultValue) {
        this.type = new ConfigKeyDelegate(valueClass, defaultValue);
    }

    @Override
    public final String getName() {
        // The key name is the constant's name, so renaming a constant changes which configuration
        // entry it reads.
        return name();
    }

    @Override
    public final ConfigKeyDelegate getType() {
        return type;
    }

    @Override
    public final EnumSet getAccessModes() {
        return AccessModes.READ_WRITE;
    }
}
