package com.belrorix.camerakit.internal;

public final class InitialStateSource extends MessageBuilder {
  public InitialStateSource() {
    // Seeds the builder with the SessionRecord default instance.
    super(SessionRecord.getDefaultInstance());
  }
}
