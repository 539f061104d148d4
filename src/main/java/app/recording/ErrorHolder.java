package app.recording;

public abstract class ErrorHolder {
  public final Throwable cause;

  public ErrorHolder(Throwable th) {
    this.cause = th;
  }

  /**
   * The int argument is ignored.
   */
  public ErrorHolder(Throwable th, int i) {
    this(th);
  }
}
