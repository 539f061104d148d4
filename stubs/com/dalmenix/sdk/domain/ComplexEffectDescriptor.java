/*
 * Stand-in for the lens engine's core SDK (the lens descriptor), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

import java.util.Arrays;

/** What the engine is told about a lens to apply: where it is and how it runs. */
public final class ComplexEffectDescriptor {
    private final String effectId;
    private final String path;
    private final ComplexEffectFormat format;
    private final byte[] launchMetadata;
    private final ApiLevel apiLevel;
    private final UserDataAccess userDataAccess;
    private final boolean hasWatermark;
    private final Integer seed;
    private final Integer renderOrder;
    private final Integer chainGroup;
    private final Integer persistentStorageSize;
    private final long devFlags;

    private ComplexEffectDescriptor(Builder b) {
        effectId = b.effectId;
        path = b.path;
        format = b.format;
        launchMetadata = b.launchMetadata;
        apiLevel = b.apiLevel;
        userDataAccess = b.userDataAccess;
        hasWatermark = b.hasWatermark;
        seed = b.seed;
        renderOrder = b.renderOrder;
        chainGroup = b.chainGroup;
        persistentStorageSize = b.persistentStorageSize;
        devFlags = b.devFlags;
    }

    public static Builder newBuilder(String effectId, String path, ComplexEffectFormat format) {
        return new Builder(effectId, path, format);
    }

    public String getEffectId() { return effectId; }
    public String getPath() { return path; }
    public ComplexEffectFormat getFormat() { return format; }
    public byte[] getLaunchMetadata() { return launchMetadata; }
    public ApiLevel getApiLevel() { return apiLevel; }
    public UserDataAccess getUserDataAccess() { return userDataAccess; }
    public boolean hasWatermark() { return hasWatermark; }
    public Integer getSeed() { return seed; }
    public Integer getRenderOrder() { return renderOrder; }
    public Integer getChainGroup() { return chainGroup; }
    public Integer getPersistentStorageSize() { return persistentStorageSize; }
    public long getDevFlags() { return devFlags; }

    @Override
    public String toString() {
        return "ComplexEffectDescriptor(effectId=" + effectId + ", path=" + path + ", format=" + format
                + ", apiLevel=" + apiLevel + ", userDataAccess=" + userDataAccess + ", launchMetadata="
                + Arrays.toString(launchMetadata) + ")";
    }

    public static final class Builder {
        private final String effectId;
        private final String path;
        private final ComplexEffectFormat format;
        private byte[] launchMetadata;
        private ApiLevel apiLevel = ApiLevel.PUBLIC;
        private UserDataAccess userDataAccess = UserDataAccess.RESTRICTED;
        private boolean hasWatermark;
        private Integer seed;
        private Integer renderOrder;
        private Integer chainGroup;
        private Integer persistentStorageSize;
        private long devFlags;

        Builder(String effectId, String path, ComplexEffectFormat format) {
            this.effectId = effectId;
            this.path = path;
            this.format = format;
        }

        public Builder setLaunchMetadata(byte[] value) { launchMetadata = value; return this; }
        public Builder setLensApiLevel(ApiLevel value) { apiLevel = value; return this; }
        public Builder setPublicApiUserDataAccess(UserDataAccess value) { userDataAccess = value; return this; }
        public Builder setHasWatermark(boolean value) { hasWatermark = value; return this; }
        public Builder setSeed(int value) { seed = value; return this; }
        public Builder setRenderOrder(int value) { renderOrder = value; return this; }
        public Builder setChainGroup(int value) { chainGroup = value; return this; }
        public Builder setPersistentStorageSize(int value) { persistentStorageSize = value; return this; }
        public Builder setLensStudioDevFlags(long value) { devFlags = value; return this; }

        public ComplexEffectDescriptor build() { return new ComplexEffectDescriptor(this); }
    }
}
