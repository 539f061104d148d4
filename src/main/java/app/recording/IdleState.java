/*
 * Singleton state named Idle, built through Preparing's constructor with 0.
 */
package app.recording;

public final class IdleState extends Preparing {
  public static final IdleState INSTANCE = new IdleState();

  public IdleState() {
    super("Idle", 0);
  }
}
