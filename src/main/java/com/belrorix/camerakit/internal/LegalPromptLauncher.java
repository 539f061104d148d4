/*
 * On subscription, decides whether to show a legal prompt screen or to report the stored answer
 * for the prompt id. It resolves an intent for the prompt screen and, with children protection on,
 * one for a pre-prompt screen, falling back to action-based intents when the explicit activity is
 * not found. If a needed screen cannot be resolved, it forwards -1 with FALSE right away.
 * Otherwise it registers a receiver for the DONE broadcasts and reads the stored answer from the
 * "camerakit_legal_prompt" preferences. It then either forwards that answer or starts a screen,
 * and the receiver registration becomes the subscription's disposable.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.rendaro.wingsforlifeworldrun.R;
import com.belrorix.camerakit.LegalPrePromptVariantGActivity;
import com.belrorix.camerakit.LegalProcessor;
import com.belrorix.camerakit.LegalPromptActivity;

import java.io.Closeable;
import java.util.List;

public final class LegalPromptLauncher implements vc0 {
    public final boolean childrenProtection;
    public final PromptCallback callback;
    public final LegalPromptState host;
    public final LegalProcessor.Input.Prompt prompt;
    public final LegalProcessor.Input.RequestUpdate requestUpdate;

    public LegalPromptLauncher(LegalPromptState legalPromptState, LegalProcessor.Input.Prompt prompt, LegalProcessor.Input.RequestUpdate requestUpdate, boolean z, PromptCallback promptCallback) {
        this.host = legalPromptState;
        this.prompt = prompt;
        this.requestUpdate = requestUpdate;
        this.childrenProtection = z;
        this.callback = promptCallback;
    }

    @Override
    public final void a(o20 subscription) {
        int i2;
        LegalPromptState legalPromptState = this.host;
        Preconditions2.checkNotNullParameter(legalPromptState, "this$0");
        LegalProcessor.Input.Prompt prompt = this.prompt;
        Preconditions2.checkNotNullParameter(prompt, "$prompt");
        LegalProcessor.Input.RequestUpdate requestUpdate = this.requestUpdate;
        Preconditions2.checkNotNullParameter(requestUpdate, "$requestUpdate");
        PromptCallback promptCallback = this.callback;
        Preconditions2.checkNotNullParameter(promptCallback, "$callback");
        String str = prompt.id;
        Preconditions2.checkNotNullParameter(str, "promptId");
        String str2 = prompt.message;
        Preconditions2.checkNotNullParameter(str2, "promptMessage");
        // Maps the update policy to a code used below: NEVER is 0, ALWAYS is 1 and
        // WHEN_DISMISSED_OR_MISSING is 2; any other value throws wx3.
        switch (requestUpdate) {
            case NEVER:
                i2 = 0;
                break;
            case ALWAYS:
                i2 = 1;
                break;
            case WHEN_DISMISSED_OR_MISSING:
                i2 = 2;
                break;
            default:
                throw new wx3();
        }
        Context a = legalPromptState.environment.context;
        LegalInputForwarder legalInputForwarder = new LegalInputForwarder(promptCallback);
        // The caller must be on the main thread, which is checked here before any intent work.
        ThreadChecks.assertMainThread();
        int i3 = LegalPromptActivity.defaultResultCode;
        // The title extra is the terms-of-service string only with children protection; otherwise
        // it is empty.
        String string = this.childrenProtection ? a.getString(R.string.camera_kit_legal_prompt_terms_of_service) : "";
        Preconditions2.checkNotNullExpressionValue(string, "if (childrenProtectionAc\u2026\n            \"\"\n        }");
        Intent intent = new Intent(a, LegalPromptActivity.class);
        List<ResolveInfo> activities = a.getPackageManager().queryIntentActivities(intent, 0);
        Preconditions2.checkNotNullExpressionValue(activities, "context.packageManager.q\u2026tentActivities(intent, 0)");
        // If the explicit activity is absent, an action-based intent is tried instead; extras go
        // onto whichever intent is kept, and null means no prompt screen can be shown.
        if (activities.isEmpty() && (intent = new Intent("com.belrorix.camerakit.legal.prompt.VIEW")).resolveActivity(a.getPackageManager()) == null) {
            intent = null;
        } else {
            intent.putExtra("prompt_id", str).putExtra("prompt_message", str2).putExtra("prompt_title", string);
        }
        Intent addFlags = intent != null ? intent.addFlags(335544320) : null;
        Intent prePromptIntent;
        // With children protection a pre-prompt screen is also required; it is resolved the same
        // way but gets no extras.
        if (this.childrenProtection) {
            int i4 = LegalPrePromptVariantGActivity.defaultResultCode;
            prePromptIntent = new Intent(a, LegalPrePromptVariantGActivity.class);
            List<ResolveInfo> prePromptActivities = a.getPackageManager().queryIntentActivities(prePromptIntent, 0);
            Preconditions2.checkNotNullExpressionValue(prePromptActivities, "context.packageManager.q\u2026tentActivities(intent, 0)");
            if (prePromptActivities.isEmpty()) {
                prePromptIntent = new Intent("com.belrorix.camerakit.legal.coppa.pre.prompt.VIEW");
                if (prePromptIntent.resolveActivity(a.getPackageManager()) == null) {
                    prePromptIntent = null;
                }
            }
        } else {
            prePromptIntent = null;
        }
        Intent addFlags2 = prePromptIntent != null ? prePromptIntent.addFlags(335544320) : null;
        Closeable closeable;
        // Without the prompt screen, or without the pre-prompt when children protection needs it,
        // the caller gets -1 with FALSE and an empty closeable.
        if (addFlags == null || (this.childrenProtection && addFlags2 == null)) {
            legalInputForwarder.forward(-1, Boolean.FALSE);
            closeable = CloseableDisposables.EMPTY;
        } else {
            IntentFilter intentFilter = new IntentFilter("com.belrorix.camerakit.legal.prompt.DONE");
            // The receiver also listens for the pre-prompt's DONE action, but only when children
            // protection is on.
            if (this.childrenProtection) {
                intentFilter.addAction("com.belrorix.camerakit.legal.coppa.pre.prompt.DONE");
            }
            LegalPromptReceiver receiver = new LegalPromptReceiver(addFlags, legalInputForwarder, str);
            // Registration comes before any activity is started below, so the receiver is already
            // in place when a DONE broadcast arrives.
            eb.a(a, receiver, intentFilter, 4);
            SharedPreferences sharedPreferences = a.getSharedPreferences("camerakit_legal_prompt", 0);
            // -1: never answered, 0: dismissed, 1: accepted
            int status = 0;
            if (!sharedPreferences.contains(str)) {
                status = -1;
            } else if (sharedPreferences.getBoolean(str, false)) {
                status = 1;
            }
            // The stored status is forwarded without a screen for NEVER, and for
            // WHEN_DISMISSED_OR_MISSING once the prompt is accepted; policy 2 with status 0 or -1
            // starts a screen, and ALWAYS always does.
            if (i2 != 1 && (i2 != 2 || status == 1)) {
                legalInputForwarder.forward(status, Boolean.FALSE);
            } else if (this.childrenProtection) {
                // With children protection, the pre-prompt screen is started instead of the prompt
                // itself.
                a.startActivity(addFlags2);
            } else {
                a.startActivity(addFlags);
            }
            closeable = new ReceiverRegistration(a, receiver);
        }
        // The closeable becomes the subscription's disposable, so disposing the subscription
        // reaches the receiver registration or the empty closeable.
        DisposableHelper.set(subscription, CloseableDisposables.of(closeable));
    }
}
