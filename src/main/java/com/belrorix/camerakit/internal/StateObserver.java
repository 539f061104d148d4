/*
 * Schedules a StateTask on the lens core dispatcher for each subject that is not yet disposed. The
 * task carries the subject, both callbacks, the removal operation and the input. The handle
 * returned by post is attached to the subject.
 */
package com.belrorix.camerakit.internal;

public final class StateObserver implements SingleOnSubscribe {

    public final NoArgCallback onStarted;
    public final Object input;
    public final Function12 onFinished;
    public final LensCoreContext dispatcher;
    public final RemoveFilterByIdOperation strategy;

    public StateObserver(LensCoreContext dispatcherContext, NoArgCallback onStarted, RemoveFilterByIdOperation filterApplicator3, Object input, Function12 onFinished) {
        this.dispatcher = dispatcherContext;
        this.onStarted = onStarted;
        this.input = input;
        this.onFinished = onFinished;
        this.strategy = filterApplicator3;
    }

    @Override
    public final void onValue(ResultSubject subject) {
        // A subject that is already disposed gets no task and no callbacks.
        if (DisposableHelper.isDisposed((Releasable) subject.get())) {
            return;
        }
        StateTask task = new StateTask(subject, this.onStarted, this.strategy, this.input, this.onFinished);
        LensCoreContext dispatcher = this.dispatcher;
        dispatcher.getClass();
        // Attaching the posted handle ties the scheduled work to the subject, so the two are
        // linked through DisposableUtil.
        DisposableUtil.attach(subject, dispatcher.post(task));
    }
}
