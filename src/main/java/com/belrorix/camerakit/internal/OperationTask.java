package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

/**
 * The single value of an operation's subscribe: unless the emitter is already disposed, posts the
 * operation's call to the core thread and hands the posted work's disposable to the emitter. There
 * the call runs after onStarted; onFinished gets its result (or the operation's default value when it
 * fails, before the failure goes on), then the emitter.
 */
public final class OperationTask implements SingleOnSubscribe {
    public final LensCoreContext core;
    public final Supplier onStarted;
    public final FilterApplicator operation;
    public final Object input;
    public final Function12 onFinished;
    public final Object defaultValue;

    public OperationTask(LensCoreContext core, Supplier onStarted, FilterApplicator operation, Object input,
                         Function12 onFinished, Object defaultValue) {
        this.core = core;
        this.onStarted = onStarted;
        this.operation = operation;
        this.input = input;
        this.onFinished = onFinished;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            DisposableHelper.set(emitter, core.post(new Post(emitter, this)));
        }
    }

    /** The call on the core thread ("$this$post"). */
    public static final class Post extends LambdaBase implements Function12 {
        public final Emitter emitter;
        public final OperationTask task;

        public Post(Emitter emitter, OperationTask task) {
            super(1);
            this.emitter = emitter;
            this.task = task;
        }

        @Override
        public final Object invoke(Object wrapper) {
            Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) wrapper, "$this$post");
            if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
                task.onStarted.get();
                Object result;
                try {
                    result = task.operation.apply(task.input);
                } catch (Throwable error) {
                    task.onFinished.invoke(task.defaultValue);
                    throw error;
                }
                task.onFinished.invoke(result);
                emitter.onNext(result);
            }
            return UnitValue.INSTANCE;
        }
    }
}
