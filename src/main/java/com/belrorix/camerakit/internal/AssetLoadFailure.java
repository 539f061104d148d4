/*
 * Value object for a failed load that pairs an asset id with a lens id. Two instances are equal
 * when both ids match, and the hash and text form are built from the same pair.
 */
package com.belrorix.camerakit.internal;

public final class AssetLoadFailure extends FailureBase {

  public final ValidLensId assetId;

  public final LensIdHolder lensId;

  public AssetLoadFailure(ValidLensId assetId, LensIdHolder lensId) {
    this.assetId = assetId;
      this.lensId = lensId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AssetLoadFailure)) {
      return false;
    }
    AssetLoadFailure event = (AssetLoadFailure) other;
    if (!Preconditions2.equal(assetId, event.assetId)) {
      return false;
    }
    if (!Preconditions2.equal(lensId, event.lensId)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash starts from the asset id's value field, not the id object, and is then folded with
    // the lens id hash using the usual multiplier 31.
    int result = assetId.value.hashCode();
    result = 31 * result + lensId.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "Failed(assetId=" + assetId + ", lensId=" + lensId + ")";
  }
}
