/*
 * Exposes lens audio as an Observable built lazily on the first getAudio call, and wires itself to
 * the lens core at construction. The constructor posts a PersistenceListenerSetter to the core and
 * adds the returned handle to lensCore.disposables. createConsumer returns a new ResultConsumer2
 * bound to this holder on each call.
 */
package com.belrorix.camerakit.internal;

public final class LensAudioHolder implements LensAudioSource {
   public final LensCoreContext lensCore;
   public final MulticastProcessor audioSubject;
   public final AudioStateListener stateListener;
   public final SafeLazy lazyAudio;

   @Override
   public final Observable getAudio() {
      return (Observable)this.lazyAudio.getValue();
   }

   @Override
   public final Observer2 createConsumer() {
      return new ResultConsumer2(this);
   }

   public LensAudioHolder(LensCoreContext lensCore) {
      Preconditions2.checkParameterNotNull(lensCore, "lensCore");
      this.lensCore = lensCore;
      MulticastProcessor processor = new MulticastProcessor(BaseAsyncTask.DEFAULT);
      // The processor is cancelled right after creation, before it is stored or used anywhere.
      processor.cancel();
      this.audioSubject = processor;
      this.stateListener = new AudioStateListener(this);
      // Posting happens inside the constructor, so this holder is passed to the core before the
      // lazy audio field below is assigned.
      MetricsEvent subscription = lensCore.post(new PersistenceListenerSetter(this));
      lensCore.disposables.add(subscription);
      LazyFlowProvider provider = new LazyFlowProvider(this);
      // Nothing builds the flow until getAudio first calls getValue.
      this.lazyAudio = new SafeLazy(provider);
   }
}
