/*
 * Mapping function that attaches the owner's priority to each manifest item.
 */
package com.belrorix.camerakit.internal;

/**
 * Wraps an {@link AssetsManifestItem} into a {@link PrioritizedAsset}.
 */
public final class ResultMapper3 extends LambdaBase implements Function12 {
  public final Prioritized owner;

  public ResultMapper3(Prioritized prioritized) {
    super(1);
    this.owner = prioritized;
  }

  @Override
  public final Object invoke(Object obj) {
    AssetsManifestItem assetsManifestItem = (AssetsManifestItem) obj;
    // A null item fails the parameter check.
    Preconditions2.checkNotNullParameter(assetsManifestItem, "it");
    // The priority is read from the owner on every call, not stored at construction.
    return new PrioritizedAsset(assetsManifestItem, this.owner.priority);
  }
}
