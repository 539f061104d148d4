/*
 * Attaches a suppressed exception to a cause, using the base class's fallback below Android API
 * 19, where Throwable.addSuppressed is not available.
 */
package com.belrorix.camerakit.internal;

public class SuppressionStrategy extends ThrowableSuppressor {
  @Override
  public final void addSuppressed(Throwable cause, Throwable exception) {
    Preconditions2.checkNotNullParameter(cause, "cause");
    Integer sdkInt = AndroidVersion.sdkInt;
    // An unknown SDK level, when sdkInt is null, is treated as new enough for
    // Throwable.addSuppressed.
    if (sdkInt != null && sdkInt.intValue() < 19) {
      super.addSuppressed(cause, exception);
    } else {
      cause.addSuppressed(exception);
    }
  }
}
