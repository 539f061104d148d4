/*
 * Immutable value carrying the text, range, keyboard and return-key types and the preview flag of
 * a keyboard request, with value-based equals, hashCode and toString. The constructor rejects null
 * text and types, so equals and hashCode can dereference them without checks.
 */
package com.belrorix.camerakit.internal;

/**
 * An action representing a keyboard request.
 */
public final class KeyboardRequested extends InputAction {

    /**
     * A text for editing.
     */
    public final String text;

    /**
     * A start position.
     */
    public final int start;

    /**
     * An end position.
     */
    public final int end;

    /**
     * Keyboard type.
     */
    public final InputType keyboardType;

    /**
     * Return key type.
     */
    public final ReturnKeyType returnKeyType;

    /**
     * Whether preview is enabled.
     */
    public final boolean enablePreview;

    /**
     * @param text A text for editing.
     * @param start A start position.
     * @param end An end position.
     * @param keyboardType Keyboard type.
     * @param returnKeyType Return key type.
     * @param enablePreview Whether preview is enabled.
     */
    public KeyboardRequested(String text, int start, int end,
                             InputType keyboardType, ReturnKeyType returnKeyType,
                             boolean enablePreview) {
        super();
        // Checked through Preconditions2; start, end and enablePreview are primitives and need no
        // check.
        Preconditions2.checkNotNullParameter(text, "text");
        Preconditions2.checkNotNullParameter(keyboardType, "keyboardType");
        Preconditions2.checkNotNullParameter(returnKeyType, "returnKeyType");
        this.text = text;
        this.start = start;
        this.end = end;
        this.keyboardType = keyboardType;
        this.returnKeyType = returnKeyType;
        this.enablePreview = enablePreview;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof matches only this exact type, which keeps equals
        // symmetric.
        if (!(other instanceof KeyboardRequested)) {
            return false;
        }
        KeyboardRequested keyboardRequested = (KeyboardRequested) other;
        // Text is compared with Preconditions2.areEqual; the type fields below are compared by
        // reference.
        if (!Preconditions2.areEqual(this.text, keyboardRequested.text)) {
            return false;
        }
        if (this.start != keyboardRequested.start) {
            return false;
        }
        if (this.end != keyboardRequested.end) {
            return false;
        }
        if (this.keyboardType != keyboardRequested.keyboardType) {
            return false;
        }
        if (this.returnKeyType != keyboardRequested.returnKeyType) {
            return false;
        }
        return this.enablePreview == keyboardRequested.enablePreview;
    }

    @Override
    public int hashCode() {
        // Every field that equals compares goes into the hash, so equal requests hash equally.
        // Text seeds it, multiplied by 31, and HashCodes.combine folds in start and end.
        int hash = this.text.hashCode() * 31;
        hash = HashCodes.combine(start, hash);
        hash = HashCodes.combine(end, hash);
        // Each type's hash is added, then the sum is multiplied by 31.
        hash = (keyboardType.hashCode() + hash) * 31;
        hash = (returnKeyType.hashCode() + hash) * 31;
        // A true enablePreview adds 1, so two requests that differ only in that flag hash one
        // apart.
        return enablePreview ? hash + 1 : hash;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order inside KeyboardRequested(...).
        return StringBuilders.appendAndBuild(new StringBuilder("KeyboardRequested(text=").append(text)
                .append(", start=").append(start)
                .append(", end=").append(end)
                .append(", keyboardType=").append(keyboardType)
                .append(", returnKeyType=").append(returnKeyType)
                .append(", enablePreview="), enablePreview, ')');
    }

}
