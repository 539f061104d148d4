/*
 * Callable that reads the string stored in preferences under the lens id's value and returns its
 * bytes, or an empty byte array when nothing is stored.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

public final class PreferenceBytesReader implements Callable {
    public final PreferenceStore preferences;
    public final ValidLensId key;

    public PreferenceBytesReader(PreferenceStore preferences, ValidLensId key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final Object call() {
        byte[] bytes;
        PreferenceStore preferenceStore = this.preferences;
        Preconditions2.checkNotNullParameter(preferenceStore, "");
        ValidLensId key = this.key;
        Preconditions2.checkNotNullParameter(key, "");
        // The null default tells a missing entry apart from a stored string.
        String string = preferenceStore.preferences.getString(key.value, (String) null);
        if (string != null) {
            // The platform default charset is used, so the same charset is needed to decode these
            // bytes back to the original string.
            bytes = string.getBytes(java.nio.charset.Charset.defaultCharset());
            Preconditions2.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        } else {
            // A missing entry yields the EMPTY_BYTES constant and never null.
            bytes = EmptyArrays.EMPTY_BYTES;
        }
        return bytes;
    }
}
