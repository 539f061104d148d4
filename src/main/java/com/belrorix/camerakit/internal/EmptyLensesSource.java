/*
 * Seeds a message builder with the LensesMessage default instance.
 */
package com.belrorix.camerakit.internal;

public final class EmptyLensesSource extends MessageBuilder {
  public EmptyLensesSource() {
    super(LensesMessage.getDefaultInstance());
  }
}
