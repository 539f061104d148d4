/*
 * Adapts a PrintWriter to Appendable: each appended object is printed as text, and this writer is
 * returned for chaining.
 */
package app.recording;

import java.io.PrintWriter;

public final class AppendingWriter extends Appendable {
  public final PrintWriter writer;

  public AppendingWriter(PrintWriter printWriter) {
    this.writer = printWriter;
  }

  @Override
  /** Appends the specified object to this writer. */
  public final Appendable append(Object obj) {
    this.writer.print(obj);
    return this;
  }
}
