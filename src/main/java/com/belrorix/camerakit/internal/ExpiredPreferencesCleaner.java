/*
 * Runnable that deletes stale entries from a PreferencesStore's SharedPreferences. Each data key
 * pairs with a companion key ending in "_updated_at" that holds a Long time. Pairs whose time is
 * below the cutoff are removed together in one commit.
 */
package com.belrorix.camerakit.internal;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ExpiredPreferencesCleaner implements Runnable {
  public final PreferencesStore preferences;
  /**
   * The cutoff compared with stored "_updated_at" values; only strictly smaller values count as
   * expired.
   */
  public final long updatedBefore;

  public ExpiredPreferencesCleaner(PreferencesStore preferences, long updatedBefore) {
    this.preferences = preferences;
    this.updatedBefore = updatedBefore;
  }

  @Override
  public final void run() {
    PreferencesStore store = this.preferences;
    Preconditions2.checkParameter(store, "this$0");

    SharedPreferences preferences = store.preferences;
    Map allValues = preferences.getAll();
    Preconditions2.checkValue(allValues, "allValues");
    // Matches are gathered first, so no editor is created or committed when nothing has expired.
    LinkedHashMap expirationRelatedEntries = new LinkedHashMap();

    for (Map.Entry entry : (Set<Map.Entry>) allValues.entrySet()) {
      String key = (String) entry.getKey();
      Object value = entry.getValue();
      Preconditions2.checkValue(key, "key");
      // Non-Long values under such a key are skipped. Example: with cutoff 1000,
      // "lens_updated_at"=900 matches, but 1000 does not.
      if (key.endsWith("_updated_at") && value instanceof Long && (Long) value < updatedBefore) {
        expirationRelatedEntries.put(entry.getKey(), entry.getValue());
      }
    }

    if (!expirationRelatedEntries.isEmpty()) {
      SharedPreferences.Editor editor = preferences.edit();

      for (Map.Entry entry : (Set<Map.Entry>) expirationRelatedEntries.entrySet()) {
        String updatedAtKey = (String) entry.getKey();
        Preconditions2.checkValue(updatedAtKey, "key");
        // Derives the data key by replacing "_updated_at" with an empty string via
        // TextUtil.replace. Both keys are then removed.
        String dataKey = TextUtil.replace(updatedAtKey, "_updated_at", "");
        editor.remove(dataKey).remove(updatedAtKey);
      }

      // commit writes synchronously and applies every removal in one step.
      editor.commit();
    }
  }
}
