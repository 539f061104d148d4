/*
 * Reads the Deeplink parcelable under the "DeeplinkArg" extra, returning null when the intent
 * lacks it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main;

import android.content.Intent;

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink;

public final class DeeplinkIntents {

    public static Object getDeeplinkArg(Intent intent) {
        return intent.getParcelableExtra("DeeplinkArg", Deeplink.class);
    }
}
