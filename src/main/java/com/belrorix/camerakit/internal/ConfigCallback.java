/*
 * Observable source that, on each subscription, registers its owning session with that session's
 * processor and attaches the returned handle, converted to a sink, to the emitter.
 */
package com.belrorix.camerakit.internal;

public final class ConfigCallback implements ObservableOnSubscribe {

    public final MediaProcessorSession owner;

    public ConfigCallback(final MediaProcessorSession owner) {
        this.owner = owner;
    }

    @Override
    public final void subscribe(final ObservableCreateEmitter emitter) {
        MediaProcessorSession owner = this.owner;
        Preconditions2.checkParameterNotNull(owner, "this$0");
        DisposableHelper.attach(emitter, StreamExtensionsKt.toSink(owner.processor.register(owner)));
    }
}
