/*
 * Maps each text input view to an Observable that binds the shared source and callback to that
 * view.
 */
package com.belrorix.camerakit.internal;

public final class TextInputFactory implements Mapper {

    public final Observable source;

    public final Function12 callback;

    public TextInputFactory(Observable source, Function12 callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object o) {
        TextInputView textInputView = (TextInputView) o;
        Preconditions2.checkNotNull(textInputView, "textInputView");
        // Each mapped view gets a new binder, while the source and callback are shared by every
        // binder this factory creates.
        return Observable.create(new TextInputBinder(source, textInputView, callback));
    }
}
