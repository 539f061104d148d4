/*
 * Empty abstract base whose int constructor ignores its argument and delegates to the no-arg one.
 */
package app.recording;

public abstract class BaseComponent {
  public BaseComponent(int i) {
    this();
  }

  public BaseComponent() {
  }
}
