/*
 * Releases a lens audio processor's source. It first sends a release event on the processor's
 * shared stream, then sets the attached-source holder's reference to the empty disposable.
 */
package com.belrorix.camerakit.internal;

public final class SourceReleaseTask implements IoAction {
    public final LensAudioProcessor processor;

    public SourceReleaseTask(LensAudioProcessor lensAudioProcessor) {
        this.processor = lensAudioProcessor;
    }

	@Override
	public final void run() {
		LensAudioProcessor lensAudioProcessor = this.processor;
		NullChecks.checkNotNull(lensAudioProcessor, "");
		lensAudioProcessor.sharedStream.accept(ReleaseEvent.INSTANCE);
		EmptyQueueDisposable empty = EmptyQueueDisposable.INSTANCE;
		SequentialIoTask sequentialIoTask = lensAudioProcessor.attachedSourceHolder;
		DisposableRefs.set(sequentialIoTask.reference, empty);
	}
}
