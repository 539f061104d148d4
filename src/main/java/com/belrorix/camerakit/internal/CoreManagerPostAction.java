/*
 * Runs one effect-application step as a callback that receives the core manager wrapper. Unless
 * the subject's current Disposable is already disposed, it calls preAction, applies the processor
 * to the stored input, gives the result to onResult and then emits it on the subject. The callback
 * itself always returns Unit.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class CoreManagerPostAction extends LambdaBase implements Function12 {

    public final Emitter subject;

    public final Supplier preAction;

    public final ApplyEffectsZonesOperation processor;

    public final Object input;

    public final Function12 onResult;

    public CoreManagerPostAction(Emitter subject, Supplier preAction, ApplyEffectsZonesOperation processor, Object input, Function12 onResult) {
        super(1);
        this.subject = subject;
        this.preAction = preAction;
        this.processor = processor;
        this.input = input;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper coreManager = (LSCoreManagerWrapper) obj;
        Preconditions2.checkParameter(coreManager, "$this$post");
        // A disposed subscription skips preAction, the processing and both callbacks entirely.
        if (!DisposableHelper.isDisposed((Disposable) this.subject.get())) {
            this.preAction.get();
            UnitValue unit = UnitValue.INSTANCE;
            Object result;
            try {
                result = this.processor.applyEffects(this.input);
            } catch (Throwable th) {
                // the callback still gets Unit before the failure is rethrown
                this.onResult.invoke(unit);
                // On failure the subject never receives onNext; the exception leaves invoke after
                // onResult has seen Unit.
                throw th;
            }
            this.onResult.invoke(result);
            this.subject.onNext(result);
        }
        return UnitValue.INSTANCE;
    }
}
