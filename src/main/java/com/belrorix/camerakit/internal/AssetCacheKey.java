/*
 * Value key made of an asset id, an asset type and an avatar id. Two keys are equal when all three
 * parts match under Preconditions2.areEqual, and the hash is built from the same three parts.
 * toString lists each part for logging.
 */
package com.belrorix.camerakit.internal;

public final class AssetCacheKey {
    public final ValidLensId assetId;
    public final AssetType type;
    public final LensIdHolder avatarId;

    public AssetCacheKey(ValidLensId lensId2, AssetType assetType, LensIdHolder avatarId) {
        this.assetId = lensId2;
        this.type = assetType;
        this.avatarId = avatarId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AssetCacheKey)) return false;
        AssetCacheKey that = (AssetCacheKey) o;
        if (!Preconditions2.areEqual(this.assetId, that.assetId)) return false;
        if (!Preconditions2.areEqual(this.type, that.type)) return false;
        return Preconditions2.areEqual(this.avatarId, that.avatarId);
    }

    @Override
    public int hashCode() {
        // Every part is dereferenced here, so a key with a null part throws NullPointerException
        // when hashed, even though equals accepts it. The three hashes are folded with the usual
        // multiplier of 31.
        int result = assetId.value.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + avatarId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AssetCacheKey(assetId=" + assetId + ", type=" + type + ", avatarId=" + avatarId + ")";
    }
}
