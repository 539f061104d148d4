/*
 * On subscription, posts a PostFunctionAction to the LensCoreContext, carrying the emitter and the
 * stored arguments, and stores the handle that post returns in the emitter.
 */
package com.belrorix.camerakit.internal;

public final class ValueChangeListener implements SingleOnSubscribe {
    public final LensCoreContext lensCore;
    public final Supplier supplier;
    public final Object value;
    public final Function12 function;
    public final OnlineDepthTracker tracker;

    public ValueChangeListener(LensCoreContext lensCoreContext, Supplier supplier, OnlineDepthTracker onlineDepthTracker, Object obj, Function12 function12) {
        this.lensCore = lensCoreContext;
        this.supplier = supplier;
        this.tracker = onlineDepthTracker;
        this.value = obj;
        this.function = function12;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An emitter that is already disposed gets nothing posted.
        if (DisposableHelper.isDisposed((Disposable) emitter.get())) {
            return;
        }
        PostFunctionAction pendingValueTask = new PostFunctionAction(emitter, this.supplier, this.tracker, this.value, this.function);
        LensCoreContext lensCoreContext = this.lensCore;
        lensCoreContext.getClass();
        // DisposableHelper.replace puts the handle returned by post into the emitter's slot.
        DisposableHelper.replace(emitter, lensCoreContext.post(pendingValueTask));
    }
}
