package com.belrorix.camerakit.internal;

public final class InitialStateSource extends MessageBuilder {
  public InitialStateSource() {
    // Seeds the builder with the InitialStateMessage default instance.
    super(InitialStateMessage.getDefaultInstance());
  }
}
