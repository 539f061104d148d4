/*
 * Message builder that starts from SessionMessage's default instance.
 */
package com.belrorix.camerakit.internal;

public final class SessionMessageBuilder extends MessageBuilder {

  public SessionMessageBuilder() {
    super(SessionMessage.getDefaultInstance());
  }
}
