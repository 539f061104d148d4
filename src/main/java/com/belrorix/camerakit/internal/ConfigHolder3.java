/*
 * Plain holder for an enabled flag, a width and height, and processor options, with no validation.
 */
package com.belrorix.camerakit.internal;

public final class ConfigHolder3 {

    public final boolean enabled;
    public final int width;
    public final int height;
    public final ProcessorOptions mainOptions;

    public ConfigHolder3(boolean enabled, int width, int height, ProcessorOptions options) {
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.mainOptions = options;
    }
}
