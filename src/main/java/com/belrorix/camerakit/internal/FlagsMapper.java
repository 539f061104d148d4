/*
 * Mapper that merges the ConfigurationFlags from each emission with fixed application options into
 * FeatureFlags.
 */
package com.belrorix.camerakit.internal;

public final class FlagsMapper implements Mapper {

    public final ApplicationInfo2 options;

    public FlagsMapper(ApplicationInfo2 options) {
        this.options = options;
    }

    @Override
    public final Object apply(Object o) {
        ConfigurationFlags it = (ConfigurationFlags) o;

        Preconditions2.checkNotNullParameter(it, "it");

        // Either side can force a flag on. Watermarking needs the config to enable it and the
        // options not to bypass it. For example, isWatermarkEnabled true with bypassWatermark true
        // gives false.
        boolean vendorIdForced = it.isVendorIdForced() || options.forceAppVendorId;
        boolean watermarkEnabled = it.isWatermarkEnabled() && !options.bypassWatermark;
        boolean childrenProtected = it.isChildrenProtected() || options.isChildrenProtectedAct;

        return new FeatureFlags(vendorIdForced, watermarkEnabled, childrenProtected);
    }
}
