/*
 * Single source that runs its work on a LensCoreContext. On subscribe, it builds a
 * CoreManagerValueAction from the emitter and its inputs and posts it to the context. The handle
 * returned by post is stored in the emitter's disposable slot.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeOnAction implements SingleOnSubscribe {

    public final LensCoreContext scheduler;
    public final Supplier transformer;
    public final MetadataPlaybackProcessor source;
    public final Object key;
    public final Function12 listener;

    public SubscribeOnAction(LensCoreContext scheduler, Supplier transformer, MetadataPlaybackProcessor source,
                             Object key, Function12 listener) {
        this.scheduler = scheduler;
        this.transformer = transformer;
        this.key = key;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An emitter that is already disposed gets nothing posted.
        if (DisposableHelper.isDisposed((Disposable) emitter.get())) {
            return;
        }

        CoreManagerValueAction runnable = new CoreManagerValueAction(emitter, transformer, source, key, listener);

        LensCoreContext scheduler = this.scheduler;

        // The action is posted first, and its handle is then stored on the emitter.
        DisposableHelper.set(emitter, scheduler.post(runnable));
    }
}
