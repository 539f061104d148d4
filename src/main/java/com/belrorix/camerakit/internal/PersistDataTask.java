/*
 * Runnable that stores one lens id's byte data in SharedPreferences as a string under the id's
 * value, with the update time under that key plus _updated_at, both written through one editor.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

import android.content.SharedPreferences;

public final class PersistDataTask implements Runnable {
    public final PreferencesOwner owner;
    public final ValidLensId key;
    public final byte[] data;
    public final long updatedAt;

    public PersistDataTask(PreferencesOwner owner, ValidLensId key, byte[] data, long updatedAt) {
        this.owner = owner;
        this.key = key;
        this.data = data;
        this.updatedAt = updatedAt;
    }

    @Override
    public final void run() {
        PreferencesOwner owner = this.owner;

        Preconditions2.checkNotNullParameter(owner, "this$0");
        ValidLensId id = key;
        Preconditions2.checkNotNullParameter(id, "$id");
        byte[] data = this.data;
        Preconditions2.checkNotNullParameter(data, "$data");
        SharedPreferences.Editor edit = owner.preferences.edit();
        // The bytes are stored as a string decoded with StandardCharsets.UTF_8, so reading them
        // back must encode with the same charset.
        String str = new String(data, StandardCharsets.UTF_8);
        String idKey = id.value;
        // commit writes synchronously, and both values go in the same commit, so the data and its
        // timestamp are stored together.
        edit.putString(idKey, str).putLong(StringBuilders.appendAndBuild(new StringBuilder(), idKey, "_updated_at"), updatedAt).commit();
    }
}
