/*
 * Captures the device's model, OS release, incremental build and SDK level together with library
 * and application info, and renders them as a user-agent style string. The Build values are read
 * once in the constructor, so an instance reflects the device at the moment it was built. equals
 * and hashCode cover all six fields, and toString is the one place the application's debug flag
 * and package name are read.
 */
package com.belrorix.camerakit.internal;

import android.os.Build;

public final class ClientInfo {

    public final LibraryInfo deviceId;
    public final ApplicationInfo2 config;
    public final String model;
    public final String release;
    public final String incremental;
    public final int sdkInt;

    public ClientInfo(
            LibraryInfo deviceId,
            ApplicationInfo2 config
    ) {
        // Each Build string is checked for null before any field is assigned.
        String model = Build.MODEL;
        Preconditions2.checkExpressionNotNull(model, "MODEL");
        String release = Build.VERSION.RELEASE;
        Preconditions2.checkExpressionNotNull(release, "RELEASE");
        String incremental = Build.VERSION.INCREMENTAL;
        Preconditions2.checkExpressionNotNull(incremental, "INCREMENTAL");
        int sdkInt = Build.VERSION.SDK_INT;
        this.deviceId = deviceId;
        this.config = config;
        this.model = model;
        this.release = release;
        this.incremental = incremental;
        this.sdkInt = sdkInt;
    }

    public final ApplicationInfo2 getConfig() {
        return this.config;
    }

    @Override
    public final boolean equals(Object other) {
        Object a$this$deviceId;
        Object b$this$deviceId;
        Object a$this$config;
        Object b$this$config;
        Object a$this$model;
        Object b$this$model;
        Object a$this$release;
        Object b$this$release;
        Object a$this$incremental;
        Object b$this$incremental;
        // Fields are compared in declaration order and the comparison stops at the first mismatch.
        // sdkInt, a primitive, is compared last with ==.
        if (this == other) {
            return true;
        } else if (!(other instanceof ClientInfo)) {
            return false;
        } else {
            a$this$deviceId = this.deviceId;
            b$this$deviceId = ((ClientInfo) other).deviceId;
            if (!Preconditions2.equal(a$this$deviceId, b$this$deviceId)) {
                return false;
            } else {
                a$this$config = this.config;
                b$this$config = ((ClientInfo) other).config;
                if (!Preconditions2.equal(a$this$config, b$this$config)) {
                    return false;
                } else {
                    a$this$model = this.model;
                    b$this$model = ((ClientInfo) other).model;
                    if (!Preconditions2.equal(a$this$model, b$this$model)) {
                        return false;
                    } else {
                        a$this$release = this.release;
                        b$this$release = ((ClientInfo) other).release;
                        if (!Preconditions2.equal(a$this$release, b$this$release)) {
                            return false;
                        } else {
                            a$this$incremental = this.incremental;
                            b$this$incremental = ((ClientInfo) other).incremental;
                            if (!Preconditions2.equal(a$this$incremental, b$this$incremental)) {
                                return false;
                            } else {
                                return this.sdkInt == ((ClientInfo) other).sdkInt;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences deviceId and config directly, so it requires both to be
        // non-null. deviceId's hash times 31, plus config's hash, times 31, seeds a chain of
        // HashCodes.combine over model, release and incremental; sdkInt's hash is added at the
        // end.
        int result = this.deviceId.hashCode() * 31;
        int combined = HashCodes.combine(
                HashCodes.combine(
                        HashCodes.combine((this.config.hashCode() + result) * 31, this.model),
                        this.release
                ),
                this.incremental
        );
        return Integer.hashCode(this.sdkInt) + combined;
    }

    @Override
    public final String toString() {
        // For a debuggable app with model M1, release 14, incremental b1, SDK 34 and package
        // app.id, the result is "CameraKit/1.36.1 DEBUG (M1; Android 14#b1#34) Core/285
        // Variant/Partner AppId/app.id". A non-debuggable app omits "DEBUG ".
        StringBuilder builder = new StringBuilder("CameraKit/1.36.1 ");
        ApplicationInfo2 config = this.config;
        builder.append(config.isDebuggable ? "DEBUG " : "").append('(').append(this.model).append("; Android ")
                .append(this.release).append('#');
        kotlin.text.Regex pattern = UserAgentRegexes.SANITIZER;
        String incremental = this.incremental;
        Preconditions2.checkNotNull(incremental, "input");
        // Every match of the sanitizer pattern in the incremental build becomes "_"; the model and
        // release are appended unchanged.
        String sanitized = pattern.replace(incremental, "_");
        builder.append(sanitized).append('#').append(this.sdkInt).append(") Core/285 Variant/Partner AppId/");
        return builder.append(config.packageName).toString();
    }
}
