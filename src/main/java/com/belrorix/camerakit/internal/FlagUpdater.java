/*
 * Consumer that stores an incoming Boolean as the processor's ready flag and copies it to the last
 * rendered frame, if one exists.
 */
package com.belrorix.camerakit.internal;

public final class FlagUpdater implements Consumer3 {
  public final LensCoreImageProcessor owner;

  public FlagUpdater(LensCoreImageProcessor owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    // A null value or a non-Boolean value fails here, before anything changes.
    this.owner.ready = ((Boolean) value).booleanValue();
    LensCoreImageProcessor processor = this.owner;
    GlRenderer lastFrame = processor.lastFrame;
    // With no last frame only the flag is updated; a frame rendered later is not touched here.
    if (lastFrame != null) {
      lastFrame.finishAfterRender = processor.ready;
    }
  }
}
