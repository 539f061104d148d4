/*
 * Provides the Observable of image processor sources that lens core uses. When an ImageProcessor
 * instance is supplied, it is emitted alone. Otherwise the latest values of the two lens core
 * providers are paired and mapped through ProcessorBindingFunction with both processor sources.
 * Repeats are dropped and the stream is shared.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

public final class ImageProcessorLensCoreProvider implements Provider3 {
  public final LensCoreProvider lensCoreWithImageProcessor;
  public final LensCoreProvider internalLensCore;
  public final ProcessorStateProvider imageProcessorProvider;
  public final LensStatusProvider lensStatusProvider;
  public final InstanceFactory imageProcessor;
  public final InstanceFactory lensProcessor;

  public ImageProcessorLensCoreProvider(LensCoreProvider lensCoreWithImageProcessor, LensCoreProvider internalLensCore, ProcessorStateProvider imageProcessorProvider, LensStatusProvider lensStatusProvider, InstanceFactory imageProcessor, InstanceFactory lensProcessor) {
    this.lensCoreWithImageProcessor = lensCoreWithImageProcessor;
    this.internalLensCore = internalLensCore;
    this.imageProcessorProvider = imageProcessorProvider;
    this.lensStatusProvider = lensStatusProvider;
    this.imageProcessor = imageProcessor;
    this.lensProcessor = lensProcessor;
  }

  @Override
  public final Object get() {
    // Both state providers are read on every get, even when a supplied image processor leaves them
    // unused.
    ProcessorSource imageProcessor = (ProcessorSource)imageProcessorProvider.get();
    ProcessorSource lensProcessor = (ProcessorSource)lensStatusProvider.get();
    ImageProcessor source = (ImageProcessor)this.imageProcessor.instance;
    ProcessorSource lensCore = (ProcessorSource)this.lensProcessor.instance;
    LensCoreProvider withProcessor = this.lensCoreWithImageProcessor;
    // Both lens core providers go through the not-null check before the branch, whichever path is
    // then taken.
    Preconditions2.checkNotNullParameter(withProcessor, "lensCoreWithImageProcessor");
    LensCoreProvider internal = this.internalLensCore;
    Preconditions2.checkNotNullParameter(internal, "internalLensCore");
    // A directly supplied image processor takes precedence over the lens core sources.
    Observable imageSources = source != null ? Observable.just(source) : null;
    if (imageSources == null) {
      // The internal source is fetched first. combineLatest still takes the with-processor source
      // as its first input and the internal one second, so PairCombiner pairs them in that order.
      Object provide = internal.get();
      Preconditions2.checkNotNullExpression(provide, "internalLensCore.get()");
      Observable internalSource = (Observable)provide;
      Object provide2;
      provide2 = withProcessor.get();
      Preconditions2.checkNotNullExpression(provide2, "lensCoreWithImageProcessor.get()");
      // distinctUntilChanged drops a binding equal to the previous one. share() is applied after
      // it, so every subscriber gets the same deduplicated stream.
      imageSources = Observable.combineLatest(PairCombiner.INSTANCE, (Observable)provide2, internalSource).map(new ProcessorBindingFunction(imageProcessor, lensProcessor, lensCore)).distinctUntilChanged().share();
    }
    return imageSources;
  }
}
