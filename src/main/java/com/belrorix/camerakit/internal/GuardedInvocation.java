/*
 * Runs an input analyzer once per invocation unless the emitter's current disposable is already
 * disposed. It then hands the Boolean result to a callback and emits it to the emitter.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class GuardedInvocation extends LambdaBase implements Function12 {

    public final Emitter source;
    public final Supplier closer;
    public final InputAnalyzer analyzer;
    public final Object input;
    public final Function12 resultCallback;

    public GuardedInvocation(Emitter source, Supplier closer, InputAnalyzer analyzer, Object input, Function12 resultCallback) {
        super(1);
        this.source = source;
        this.closer = closer;
        this.analyzer = analyzer;
        this.input = input;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper coreManager = (LSCoreManagerWrapper) obj;
        Checks.checkNotNull(coreManager, "");
        if (DisposableHelper.isDisposed((Disposable) this.source.get())) {
            return UnitValue.INSTANCE;
        }
        // closer runs only for its side effect, before analysis; its return value is discarded.
        this.closer.get();
        Boolean result = false;
        try {
            result = this.analyzer.analyze(this.input);
        } catch (Throwable th) {
            this.resultCallback.invoke(result);
            throw th;
        }
        this.resultCallback.invoke(result);
        this.source.onNext(result);
        return UnitValue.INSTANCE;
    }
}
