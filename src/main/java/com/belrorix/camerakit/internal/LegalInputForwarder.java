/*
 * Adapts a callback that takes an integer result code and a Boolean flag into one that takes a
 * LegalProcessor.Input.Result. It maps the code to a result and passes that result and the same
 * flag to the wrapped two-argument function.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

public final class LegalInputForwarder extends LambdaBase implements BinaryFunction {

    public final BinaryFunction delegate;

    public LegalInputForwarder(BinaryFunction delegate) {
        super(2);
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object code, Object flagValue) {
        int resultCode = ((Number) code).intValue();
        Boolean flag = (Boolean) flagValue;
        // A null flag fails here with NullPointerException before the delegate is called.
        flag.getClass();
        LegalProcessor.Input.Result result;
        // -1 maps to Missing, 0 to Dismissed and 1 to Accepted. Any other code, such as 2, throws
        // IllegalArgumentException and the delegate is not called.
        if (resultCode != -1) {
            if (resultCode != 0) {
                if (resultCode != 1) {
                    throw new IllegalArgumentException("Unexpected result: " + resultCode);
                }
                result = LegalProcessor.Input.Result.Accepted.INSTANCE;
            } else {
                result = LegalProcessor.Input.Result.Dismissed.INSTANCE;
            }
        } else {
            result = LegalProcessor.Input.Result.Missing.INSTANCE;
        }
        this.delegate.invoke(result, flag);
        return UnitValue.INSTANCE;
    }
}
