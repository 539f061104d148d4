/*
 * Singleton state named Preparing, which passes 0 to its base constructor.
 */
package app.recording;

public final class PreparingState extends Preparing {
  public static final PreparingState INSTANCE = new PreparingState();

  public PreparingState() {
    super("Preparing", 0);
  }
}
