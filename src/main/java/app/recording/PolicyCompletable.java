/*
 * Subscribes its upstream with a PolicyObserver that wraps the emitter and the shared
 * ValueExtractor instance.
 */
package app.recording;

public final class PolicyCompletable extends MediaTask {
  public final ValueExtractor policy;

  public PolicyCompletable(Executor source) {
    super(source);
    this.policy = ValueExtractor.INSTANCE;
  }

  @Override
  public final void subscribeActual(Emitter emitter) {
    // The upstream stored by the base class must be a Flowable.
    PolicyObserver policyObserver = new PolicyObserver(emitter, this.policy);
    ((Flowable)this.scheduler).subscribe(policyObserver);
  }
}
