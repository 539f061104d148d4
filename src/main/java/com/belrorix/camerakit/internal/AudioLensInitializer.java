/*
 * Hooks a lens audio source up to a core audio processor when an emitter registers. register first
 * requires both processors to be non-null. It then wraps a LensAudioSubscriber over the source and
 * subscribes a fresh SourceSubscriber to the source's lazyOutput. Both are tied to the emitter
 * through one SessionFactory. Only after that wiring does it push a ResourceResult holding the
 * core processor into the source's sharedStream.
 */
package com.belrorix.camerakit.internal;

public final class AudioLensInitializer implements IntentFilterRegistrar {

  public final LensAudioProcessor lensSource;
  public final LensCoreAudioProcessor lensCoreAudioProcessor;

  public AudioLensInitializer(
      LensAudioProcessor lensSource, LensCoreAudioProcessor lensCoreAudioProcessor) {
    this.lensSource = lensSource;
    this.lensCoreAudioProcessor = lensCoreAudioProcessor;
  }

  @Override
  public final void register(CompletableCreateEmitter disposable) {
    LensAudioProcessor lensSource = this.lensSource;
    Preconditions2.checkNotNull(lensSource, "");
    LensCoreAudioProcessor lensCoreAudioProcessor = this.lensCoreAudioProcessor;
    Preconditions2.checkNotNull(lensCoreAudioProcessor, "$lensCoreAudioProcessor");
    WrappedDisposable source =
        Disposable.wrap(
            new LensAudioSubscriber(lensSource));
    SourceSubscriber sink = new SourceSubscriber();
    // The sink is subscribed before anything is emitted, so it is already listening when the value
    // at the end of this method is pushed.
    lensSource.lazyOutput.subscribe(sink);
    // Records the sink in the source's attached holder.
    DisposableHelper.set(lensSource.attachedSourceHolder.value, sink);
    // Groups the wrapped subscriber and the sink so the emitter holds a single SessionFactory
    // covering both.
    DisposableHelper.set(disposable, new SessionFactory(new Disposable[] {source, sink}));
    ResourceResult value = new ResourceResult(lensCoreAudioProcessor);
    // Emitting last means the core processor is announced only once the sink and disposables are
    // in place.
    lensSource.sharedStream.emit(value);
  }
}
