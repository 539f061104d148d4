/*
 * Value key made of an asset id and a decryptor, with equality and hashing over both; the
 * edge-cached flag shown by toString is fixed at false.
 */
package com.belrorix.camerakit.internal;

public final class DefaultAssetKey extends LensBaseTask {
    public final ValidLensId assetId;
    public final AesCbcDecryptor encryptionAlgorithm;

    public DefaultAssetKey(ValidLensId assetId, AesCbcDecryptor encryptionAlgorithm) {
        this.assetId = assetId;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultAssetKey)) {
            return false;
        }
        DefaultAssetKey otherKey = (DefaultAssetKey) other;
        return this.assetId.equals(otherKey.assetId)
                && this.encryptionAlgorithm.equals(otherKey.encryptionAlgorithm);
    }

    /**
     * Combines the id's value hash and the decryptor hash as (a*31+b)*31+0; e.g. a=2, b=3 gives
     * (62+3)*31 = 2015.
     */
    public int hashCode() {
        return (((((this.assetId.value.hashCode()) * 31) + this.encryptionAlgorithm.hashCode()) * 31) + 0);
    }

    public String toString() {
        return "Default(assetId=" + this.assetId + ", encryptionAlgorithm=" + this.encryptionAlgorithm + ", isEdgeCached=" + false + ')';
    }
}
