/*
 * Provider that builds a new LensStateSource on each get call from four inputs. The source
 * observable and the qualified schedulers are fetched from providers. The modify-audio-when
 * observable and the audio processor attachment are read from instance factories.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorProvider implements Provider3 {
    public final SourceProvider source;
    public final InstanceFactory modifyAudioWhen;
    public final Provider3 schedulers;
    public final InstanceFactory audioProcessorAttachment;

    public ProcessorProvider(SourceProvider source, InstanceFactory modifyAudioWhen, Provider3 schedulers, InstanceFactory audioProcessorAttachment) {
        this.source = source;
        this.modifyAudioWhen = modifyAudioWhen;
        this.schedulers = schedulers;
        this.audioProcessorAttachment = audioProcessorAttachment;
    }

    @Override
    public final Object get() {
        Observable source = (Observable) this.source.get();
        // Read straight from the factory's instance field instead of through a get call.
        Observable modifyAudioWhen = (Observable) this.modifyAudioWhen.instance;
        QualifiedSchedulers qualifiedSchedulers = (QualifiedSchedulers) schedulers.get();
        Function12 audioProcessorAttachment = (Function12) this.audioProcessorAttachment.instance;
        // These checks cover three inputs; the source observable is passed on unchecked.
        Preconditions2.checkNotNullParameter(modifyAudioWhen, "modifyAudioWhen");
        Preconditions2.checkNotNullParameter(qualifiedSchedulers, "qualifiedSchedulers");
        Preconditions2.checkNotNullParameter(audioProcessorAttachment, "audioProcessorAttachment");
        // The attachment goes before the schedulers here, which differs from the order of this
        // class's constructor parameters.
        return new LensStateSource(source, modifyAudioWhen, audioProcessorAttachment, qualifiedSchedulers);
    }
}
