/*
 * Runs on each subscription to a single-value stream. It wraps the stored parts in a
 * LensTrackerPostAction and posts that action to the lens core context.
 */
package com.belrorix.camerakit.internal;

public final class LensTrackerSubscribeTask implements SingleOnSubscribe {
   public final LensCoreContext lensCore;
   public final Supplier timeSource;
   public final LensTracker state;
   public final Object key;
   public final Function12 transform;

   @Override
   public final void subscribe(Emitter emitter) {
      // Nothing is posted once the emitter is disposed; otherwise the handle returned by post is
      // set on the emitter.
      if(!DisposableHelper.isDisposed((Disposable)emitter.get())) {
    	  // timeSource becomes the step run before tracking, key becomes the tracked input, and
    	  // transform becomes the handler that sees each outcome.
    	  LensTrackerPostAction action = new LensTrackerPostAction(emitter, this.timeSource, this.state, this.key, this.transform);
    	  LensCoreContext core = this.lensCore;
          // Throws NullPointerException when no core context was given, before anything is posted.
          core.getClass();
          DisposableHelper.set(emitter, core.post(action));
      }
   }

   public LensTrackerSubscribeTask(LensCoreContext lensCore, Supplier timeSource, LensTracker state, Object key, Function12 transform) {
      this.lensCore = lensCore;
      this.timeSource = timeSource;
      this.key = key;
      this.transform = transform;
      this.state = state;
   }
}
