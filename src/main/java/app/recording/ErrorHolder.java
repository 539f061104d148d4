/*
 * Abstract holder of a cause; the int constructor ignores its argument.
 */
package app.recording;

public abstract class ErrorHolder {
  public final Throwable cause;

  public ErrorHolder(Throwable cause) {
    this.cause = cause;
  }

  public ErrorHolder(Throwable cause, int i) {
    this(cause);
  }
}
