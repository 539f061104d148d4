/*
 * Single source that, on subscription, posts a LensLoadAction to the LensCoreContext and stores
 * the returned handle in the emitter. The action is built from its loader, clear-textures
 * operation, payload and callback.
 */
package com.belrorix.camerakit.internal;

public final class ResultSubscriber implements SingleOnSubscribe {

    public final LensCoreContext lensCoreContext;
    public final Supplier loader;
    public final Function12 callback;
    public final ClearTexturesOperation clearTexturesOperation;
    public final Object payload;

    public ResultSubscriber(LensCoreContext lensCoreContext, Supplier loader, ClearTexturesOperation clearTexturesOperation, Object payload, Function12 callback) {
        this.lensCoreContext = lensCoreContext;
        this.loader = loader;
        this.payload = payload;
        this.callback = callback;
        this.clearTexturesOperation = clearTexturesOperation;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An emitter that is already disposed gets nothing posted.
        if (DisposableHelper.isDisposed((Disposable) emitter.get())) {
            return;
        }
        LensLoadAction lensLoadAction = new LensLoadAction(emitter, this.loader, this.clearTexturesOperation, this.payload, this.callback);
        LensCoreContext lensCoreContext = this.lensCoreContext;
        // getClass serves as a null check, throwing NullPointerException before post if the
        // context is missing.
        lensCoreContext.getClass();
        DisposableHelper.set(emitter, lensCoreContext.post(lensLoadAction));
    }
}
