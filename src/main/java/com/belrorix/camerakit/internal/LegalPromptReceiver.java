/*
 * Broadcast receiver for legal prompt results. It records the user's answer for a prompt id in
 * shared preferences. It reports to the forwarder only when the answer belongs to the prompt this
 * receiver was created for. It also handles a pre-prompt result, either reporting result 0 or
 * launching the stored prompt intent.
 */
package com.belrorix.camerakit.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public final class LegalPromptReceiver extends BroadcastReceiver {
    public final Intent intent;
    public final LegalInputForwarder callback;
    /**
     * Only a broadcast whose prompt_id equals this id reaches the forwarder; because equals is
     * called on this id, it must be non-null.
     */
    public final String promptId;

    public LegalPromptReceiver(Intent promptIntent, LegalInputForwarder legalInputForwarder, String str) {
        super();
        this.intent = promptIntent;
        this.callback = legalInputForwarder;
        this.promptId = str;
    }

    @Override
    public final void onReceive(Context context, Intent broadcast) {
        Preconditions2.checkNotNull(context, "context");
        Preconditions2.checkNotNull(broadcast, "intent");
        String action = broadcast.getAction();
        // A broadcast without an action is ignored.
        if (action != null) {
            int hashCode = action.hashCode();
            LegalInputForwarder legalInputForwarder = this.callback;
            boolean accepted = false;
            // The action's hash selects a candidate branch, and equals then confirms the exact
            // string; any other action does nothing.
            if (hashCode != -2040898401) {
                if (hashCode == 1947524515 && action.equals("com.belrorix.camerakit.legal.prompt.DONE")) {
                    String stringExtra = broadcast.getStringExtra("prompt_id");
                    int intExtra = broadcast.getIntExtra("prompt_result", -1);
                    // Only 0 and 1 count as results; anything else, including the -1 default for a
                    // missing extra, stays -1 and is logged.
                    int result = -1;
                    if (intExtra == 0) {
                        result = 0;
                    } else if (intExtra == 1) {
                        result = 1;
                    }
                    if (result == -1) {
                        android.util.Log.w("LegalPrompts", "Unexpected prompt result value: " + intExtra);
                    }
                    // The saved answer for this prompt id: 1 for true, 0 for false, and -1 when
                    // there is no id or nothing has been saved.
                    int stored = -1;
                    if (stringExtra != null) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("camerakit_legal_prompt", 0);
                        if (sharedPreferences.contains(stringExtra)) {
                            if (sharedPreferences.getBoolean(stringExtra, false)) {
                                stored = 1;
                            } else {
                                stored = 0;
                            }
                        }
                    }
                    // Writes only when the new result differs from the saved one; for example,
                    // result 1 over a saved false writes true, and result 0 with nothing saved
                    // writes false.
                    if (result != stored) {
                        SharedPreferences.Editor edit = context.getSharedPreferences("camerakit_legal_prompt", 0).edit();
                        if (result == 1) {
                            accepted = true;
                        }
                        // commit writes synchronously, so the value is stored before the forwarder
                        // is called.
                        edit.putBoolean(stringExtra, accepted).commit();
                    }
                    // The forwarder always receives Boolean.TRUE along with the mapped result,
                    // which can be -1.
                    if (this.promptId.equals(stringExtra)) {
                        legalInputForwarder.invoke(result, Boolean.TRUE);
                    }
                }
            } else if (action.equals("com.belrorix.camerakit.legal.coppa.pre.prompt.DONE")) {
                // A missing extra defaults to -1, which takes the logged branch.
                int variantResult = broadcast.getIntExtra("pre_prompt_variant_g_result", -1);
                if (variantResult == 0) {
                    legalInputForwarder.invoke(0, Boolean.TRUE);
                } else if (variantResult != 1) {
                    Log.w("LegalPrompts", "Unexpected variant G pre prompt result value: " + variantResult);
                    legalInputForwarder.invoke(0, Boolean.TRUE);
                } else {
                    // Result 1 launches the stored prompt intent instead of calling the forwarder;
                    // any value other than 0 or 1 is treated like 0.
                    context.startActivity(this.intent);
                }
            }
        }
    }
}
