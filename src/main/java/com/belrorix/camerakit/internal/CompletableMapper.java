/*
 * Adapts a Callback into a CompletableFunction by invoking it on each input and casting what it
 * returns to Completion.
 */
package com.belrorix.camerakit.internal;

public final class CompletableMapper implements CompletableFunction {
    public final Callback callback;

    public CompletableMapper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        Callback callback = this.callback;
        Preconditions2.checkParameterNotNull(callback, "$tmp0");
        // A result of any other type fails this cast.
        return (Completion) callback.invoke(obj);
    }
}
