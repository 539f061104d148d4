/*
 * Work posted with an LSCoreManagerWrapper receiver. If the emitter is still live, it runs the
 * action, asks the LensTracker to track a cache operation for input, reports the outcome to
 * errorHandler and emits the result.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LensTrackerPostAction extends LambdaBase implements Function12 {
    public final Object input;
    public final Emitter subject;
    public final LensTracker source;
    public final Function12 errorHandler;
    public final Supplier action;

    public LensTrackerPostAction(Emitter subject, Supplier action, LensTracker source, Object input, Function12 errorHandler) {
        super(1);
        this.subject = subject;
        this.action = action;
        this.source = source;
        this.input = input;
        this.errorHandler = errorHandler;
    }

    public final Object invoke(Object obj) {
        LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper) obj;
        Function12 handler = this.errorHandler;
        Preconditions2.checkNotNull(wrapper, "$this$post");
        Emitter emitter = this.subject;
        // A disposed emitter skips all work: the action, the tracker and the handler.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            this.action.get();
            UnitValue unit = UnitValue.INSTANCE;
            Object result;
            try {
                result = this.source.trackCacheOperation(this.input);
            } catch (Throwable th) {
                handler.invoke(unit);
                throw th;
            }
            // On success the handler sees the result before the emitter emits it.
            handler.invoke(result);
            emitter.onNext(result);
        }
        return UnitValue.INSTANCE;
    }
}
