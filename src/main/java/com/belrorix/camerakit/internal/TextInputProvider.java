/*
 * Provider that fetches a TextInputBuilder from its delegate on each get, throwing on a null or
 * mistyped result instead of returning it.
 */
package com.belrorix.camerakit.internal;

public final class TextInputProvider implements Provider3 {

    public final Provider3 delegate;

    public TextInputProvider(Provider3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {

        final TextInputBuilder attachTextInput = (TextInputBuilder) delegate.get();

        Preconditions2.checkNotNullParameter(attachTextInput, "attachTextInput");
        return attachTextInput;
    }
}
