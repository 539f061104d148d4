/*
 * Kinds of lens content, each printed by toString as its lowercase key; for example REMOTE_ASSET
 * gives lens_remote_asset, not the constant name.
 */
package com.belrorix.camerakit.internal;

public enum LensContentType {
  CONTENT("lens_content"),
  REMOTE_ASSET("lens_remote_asset"),
  DEVICE_DEPENDENT_ASSET("lens_device_dependent_asset"),
  USER_GENERATED_ASSET("lens_user_generated_asset"),
  ;

  private final String canonicalName;

  LensContentType(String canonicalName) {
    this.canonicalName = canonicalName;
  }

  @Override
  public final String toString() {
    return canonicalName;
  }
}
