/*
 * Connects external audio input to lens audio processing. The shared stream starts with a no-input
 * event. Two slots hold the disposables for an attached and a detached source, and both start
 * empty. invoke() ties a lens core audio processor to this object through a factory. openStream()
 * detaches any attached source before opening input through the connector.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.FrameStreamHost;

import java.io.Closeable;

import processing.ImageProcessorSource;

public final class LensAudioProcessor implements Callback, FrameStreamHost {

    public final DisposableSlot attachedSourceHolder;
    public final DisposableSlot detachedSourceHolder;
    public final InputConnector inputConnector;
    public final CallbackCompletable lazyOutput;
    public final SerializedSubject sharedStream;
    public final ImageProcessorSource options;

    public LensAudioProcessor(ImageProcessorSource imageProcessorSource) {
        this.options = imageProcessorSource;
        this.sharedStream = EventStream.of(NoAudioInput.INSTANCE).share();
        EmptyQueueDisposable emptyQueueDisposable = EmptyQueueDisposable.INSTANCE;
        this.attachedSourceHolder = new DisposableSlot(emptyQueueDisposable);
        this.detachedSourceHolder = new DisposableSlot(emptyQueueDisposable);
        this.lazyOutput = LazyFactory.create(new LazyOutputFactory(this));
        this.inputConnector = new InputConnector(this);
    }

    @Override
    public final Object invoke(Object obj) {
        LensCoreAudioProcessor lensCoreAudioProcessor = (LensCoreAudioProcessor) obj;
        Preconditions2.checkParameterNotNull(lensCoreAudioProcessor, "lensCoreAudioProcessor");
        // The attach work is wrapped in a factory and handed to LazyFactory rather than run here.
        return LazyFactory.create(new ProcessorAttachFactory(this, lensCoreAudioProcessor));
    }

    @Override
    public final Closeable openStream(FrameStreamHost.StreamConfig streamConfig) {
        Preconditions2.checkParameterNotNull(streamConfig, "input");
        Disposable value = (Disposable) this.attachedSourceHolder.current.get();
        // The DISPOSED marker is treated as an empty disposable, so the check below reports no
        // attached source instead of disposing it again.
        if (value == DisposableHelper.DISPOSED) {
            value = EmptyQueueDisposable.INSTANCE;
        }
        Disposable value2 = value;
        // Detach the current source, remembering whether one was still attached.
        boolean wasAttachedToSource = true;
        if (value2 == null || value2.isDisposed()) {
            wasAttachedToSource = false;
        } else {
            value2.dispose();
        }
        LensLog.DEFAULT.log("DefaultLensAudioProcessor", "connectInput(" + streamConfig + "), wasAttachedToSource = " + wasAttachedToSource);
        Closeable closeable = this.inputConnector.openStream(streamConfig);
        // The connection receives the detached disposable and the flag along with the stream, so
        // the state from before connecting travels with it.
        return new InputConnection(streamConfig, closeable, wasAttachedToSource, value2, this);
    }
}
