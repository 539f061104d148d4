/*
 * Singleton marker whose base receives the label CHEERIOS_FOLLOW, shared through instance.
 */
package com.belrorix.camerakit.internal;

public final class CheeriosFollowType extends MarkerBase {

  public static final CheeriosFollowType instance = new CheeriosFollowType();

  public CheeriosFollowType() {
    super("CHEERIOS_FOLLOW");
  }

}
