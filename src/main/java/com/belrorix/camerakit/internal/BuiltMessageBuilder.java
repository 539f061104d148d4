/*
 * Builder that starts from BuiltMessage's shared default instance as its prototype.
 */
package com.belrorix.camerakit.internal;

public final class BuiltMessageBuilder extends MessageBuilder {
   public BuiltMessageBuilder() {
      super(BuiltMessage.getDefaultInstance());
   }
}
