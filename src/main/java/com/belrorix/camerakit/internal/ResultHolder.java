/*
 * Mutable pair of a primary result and an index seek map, both null until assigned.
 */
package com.belrorix.camerakit.internal;

public final class ResultHolder {
   public PrimaryResult primary;
   public IndexSeekMap secondary;
}
