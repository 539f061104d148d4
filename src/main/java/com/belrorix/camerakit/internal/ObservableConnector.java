/*
 * On subscription, bundles the emitter, disposable supplier, pause filter operation, input and
 * callback into a LensStartAction and posts it to the lens core context. The Disposable that post
 * returns is stored on the emitter. Nothing is posted when the emitter is already disposed.
 */
package com.belrorix.camerakit.internal;

public final class ObservableConnector implements SingleOnSubscribe {
    public final LensCoreContext operator;
    public final Function12 observer;
    public final Object input;
    public final Supplier disposableProvider;
    public final PauseFilterOperation scheduler;

    public ObservableConnector(
            LensCoreContext lensCoreContext,
            Supplier disposableProvider,
            PauseFilterOperation pauseFilterOperation,
            Object input,
            Function12 observer) {
        this.operator = lensCoreContext;
        this.disposableProvider = disposableProvider;
        this.input = input;
        this.observer = observer;
        this.scheduler = pauseFilterOperation;
    }

    @Override
    public final void subscribe(Emitter output) {
        if (!DisposableHelper.isDisposed((Disposable) output.get())) {
            LensStartAction vertexManager = new LensStartAction(
                    output, disposableProvider, scheduler, input, observer);

            LensCoreContext lensCoreContext = operator;
            // getClass() throws a NullPointerException here if the context is null, before
            // anything is posted.
            lensCoreContext.getClass();

            Disposable task = lensCoreContext.post(vertexManager);
            DisposableHelper.set(output, task);
        }
    }
}
