/*
 * Supplies a log message lazily: invoke builds the dequeueOutputBuffer failure text from the
 * exception only when called.
 */
package app.recording;

import kotlin.jvm.functions.Function0;

public final class ExceptionMessage implements Function0 {
  public final Exception exception;

  public ExceptionMessage(Exception exception) {
    this.exception = exception;
  }

  @Override
  public final Object invoke() {
    return "dequeueOutputBuffer Exception: " + this.exception;
  }
}
