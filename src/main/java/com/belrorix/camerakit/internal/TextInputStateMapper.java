/*
 * Copies the captured TextInputState with a new multiline flag. The input must be a Boolean and
 * the captured state must be a TextInputState, or the casts throw.
 */
package com.belrorix.camerakit.internal;

public final class TextInputStateMapper implements Mapper {

    public final AbstractResult state;

    public TextInputStateMapper(AbstractResult abstractResult) {
        this.state = abstractResult;
    }

    @Override
    public final Object apply(Object value) {
        boolean isMultiline = ((Boolean) value).booleanValue();
        TextInputState state = (TextInputState) this.state;
        String text = state.text;
        int selectionStart = state.selectionStart;
        int selectionEnd = state.selectionEnd;
        Preconditions2.checkNotNull(text, "text");
        KeyboardType keyboardType = state.keyboardType;
        Preconditions2.checkNotNull(keyboardType, "keyboardType");
        ReturnKeyType returnKeyType = state.returnKeyType;
        Preconditions2.checkNotNull(returnKeyType, "returnKeyType");
        // Text, selection range, keyboard type and return key type are copied unchanged, and only
        // the multiline flag comes from the input.
        return new TextInputState(text, selectionStart, selectionEnd, keyboardType, returnKeyType, isMultiline);

    }
}
