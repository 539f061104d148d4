/*
 * Immutable key of nullable text and two flags, equal only to another exact StringFlagsKey.
 */
package com.belrorix.camerakit.internal;

import android.text.TextUtils;

public final class StringFlagsKey {

    public final String text;
    public final boolean enabled;
    public final boolean visible;

    public StringFlagsKey(String text, boolean enabled, boolean visible) {
        this.text = text;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match: a null or any other class is unequal.
        if (o == null || o.getClass() != StringFlagsKey.class) {
            return false;
        }
        StringFlagsKey that = (StringFlagsKey) o;
        // TextUtils.equals treats two null texts as equal.
        return TextUtils.equals(text, that.text) && this.enabled == that.enabled && this.visible == that.visible;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode values; null text, enabled, not visible gives
        // (0*31+1231)*31+1237 = 39398.
        int result = (text == null ? 0 : text.hashCode()) * 31 + (enabled ? 1231 : 1237);
        result = 31 * result + (visible ? 1231 : 1237);
        return result;
    }

}
