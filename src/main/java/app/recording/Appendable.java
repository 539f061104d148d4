/*
 * Abstract sink whose append returns a sink, so calls can be chained.
 */
package app.recording;

public abstract class Appendable {
  public abstract Appendable append(Object obj);
}
