/*
 * Turns a hint lookup result into a hint model. Anything other than HintFound becomes NoHint(0). A
 * found hint becomes a TranslatedHint when its text is non-empty and a NonTranslatedHint
 * otherwise, keeping its key and flag in both cases.
 */
package com.belrorix.camerakit.internal;

public final class ToResultAction extends LambdaBase implements Function12 {
    public static final ToResultAction INSTANCE = new ToResultAction();

    public ToResultAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        HintResult result = (HintResult) obj;
        Preconditions2.checkParameterNotNull(result, "result");
        if (!(result instanceof HintFound)) {
            return new NoHint(0);
        }
        HintFound found = (HintFound) result;
        String str = found.text;
        // The text is read without a null check, so a HintFound with null text throws here.
        int length = str.length();
        boolean flag = found.flag;
        return length > 0 ? new TranslatedHint(found.key, str, flag) : new NonTranslatedHint(found.key, flag);
    }
}
