/*
 * Dynamic asset whose category is fixed at construction, and every instance compares equal to
 * every other.
 */
package com.belrorix.camerakit.internal;

public final class BitmojiAsset extends DynamicAsset {
    public final LensCategory assetType;

    public BitmojiAsset() {
        super();
        LensCategory lensCategory = LensCategory.BitmojiLens;
        String fieldName = "assetType";
        
        NullChecks.checkParameter(lensCategory, fieldName);
        this.assetType = lensCategory;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by type alone, because the single declared field always holds the same
        // constant.
        return obj instanceof BitmojiAsset;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal instances hashing alike.
        int fixedHashValue = 1;
        return fixedHashValue;
    }

    @Override
    public String toString() {
        String result = "BitmojiDynamicAsset";
        return result;
    }
}
