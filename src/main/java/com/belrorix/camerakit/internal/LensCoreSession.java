/*
 * Supplies a lazily built FilterApplicator tied to a LensCoreContext. The constructor adds a
 * release action and a TurnedOnEvent subscription to the context's disposables, so both end with
 * that context. Building the applicator is deferred to a SafeLazy until get is first called.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreSession implements Supplier3 {
  public final StateContainer subscriptions;
  public final Object sessionLazy;
  public final LensCoreContext lensCore;
  public final CoreResourceManager coreResourceManager;

  public LensCoreSession(
          LensCoreContext lensCore,
          CoreResourceManager coreResourceManager,
          RectFactory rectFactory
  ) {
    Preconditions2.checkParameter(lensCore, "lensCore");
    Preconditions2.checkParameter(coreResourceManager, "coreResourceManager");
    // rectFactory is checked for null but is not stored.
    Preconditions2.checkParameter(rectFactory, "rectFactory");
    this.lensCore = lensCore;
    this.coreResourceManager = coreResourceManager;
    this.subscriptions = new StateContainer();

    Disposable releaseDisposable = Disposable.wrap(new ReleaseRunnable(this));
    SessionFactory disposables = lensCore.disposables;
    // The release action is registered before the event subscription is added.
    disposables.add(releaseDisposable);
    disposables.add(lensCore.events.observe().ofType(TurnedOnEvent.class)
            .subscribe(new ForwardingConsumer(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION));
    // The initializer receives this, so it can read the fields assigned above.
    sessionLazy = new SafeLazy(new SessionInitializer(this));
  }

  @Override
  public final FilterApplicator get() {
    // Returns the value held by SafeLazy, created on first access and reused afterwards.
    return (FilterApplicator) ((SafeLazy) this.sessionLazy).getValue();
  }
}
