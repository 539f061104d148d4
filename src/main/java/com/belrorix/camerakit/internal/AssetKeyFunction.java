/*
 * Shared one-argument function that maps an Asset to a string key made from the decimal hash code
 * of the asset's id.
 */
package com.belrorix.camerakit.internal;

public final class AssetKeyFunction extends LambdaBase implements Callback2 {
    public static final AssetKeyFunction instance;

    static {
        AssetKeyFunction assetKeyRight = new AssetKeyFunction();
        instance = assetKeyRight;
    }

    public AssetKeyFunction() {
        super(1);
    }

    @Override
    public final Object toKey(Object obj) {

        Asset value = (Asset) obj;
        Preconditions2.checkParameterIsNotNull(value, "asset");
        // Assets whose ids have equal hash codes get the same key. For example, a hash of -5
        // becomes the key "-5".
        return String.valueOf(value.id.hashCode());
    }
}
