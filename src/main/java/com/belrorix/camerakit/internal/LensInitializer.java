/*
 * Runs one operation for a lens core manager: it builds a result from the stored input with the
 * factory, reports it through onFinished, and publishes it to the result subject. The onStarted
 * callback is invoked only when the subject is not yet disposed. When the subject is disposed,
 * nothing runs and Unit is returned.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LensInitializer extends LambdaBase implements Function12 {

    public final ResultSubject resultSubject;
    public final NoArgCallback onStarted;
    public final ResultFactory factory;
    public final Object input;
    public final Function12 onFinished;

    public LensInitializer(ResultSubject resultSubject, NoArgCallback onStarted, ResultFactory factory, Object input, Function12 onFinished) {
        super(1);
        this.resultSubject = resultSubject;
        this.onStarted = onStarted;
        this.factory = factory;
        this.input = input;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 onFinished = this.onFinished;
        // The argument must be a non-null LSCoreManagerWrapper; only the null check uses it.
        Preconditions2.checkNotNull((LSCoreManagerWrapper) obj, "");
        ResultSubject resultSubject = this.resultSubject;
        // Skips all work, including both callbacks, once the subject has been disposed.
        if (!DisposableHelper.isDisposed((Disposable) resultSubject.get())) {
            this.onStarted.invoke();
            NoResult noResult = NoResult.INSTANCE;
            OperationResult result;
            try {
                result = this.factory.create(this.input);
            } catch (Throwable th) {
                onFinished.invoke(noResult);
                throw th;
            }
            // onFinished runs before the subject receives the result.
            onFinished.invoke(result);
            resultSubject.setResult(result);
        }
        return UnitValue.INSTANCE;
    }
}
