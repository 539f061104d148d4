/*
 * Resets local state on logout: ends audio, logs the reason, wipes stored preferences and tells
 * analytics the user logged out.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import android.content.Context
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.data.shared.PreferenceManager
import com.rendaro.wingsforlifeworldrun.service.AudioService
import ll.a_2

suspend fun clearSessionData(
    context: Context,
    preferenceManager: PreferenceManager?,
    analytics: Analytics?,
) {
    AudioService.requestEndAudio(context)
    a_2.a.g("Clear all preferences due to logging out")
    // A null manager or analytics instance is skipped, but the audio request still goes out.
    preferenceManager?.clearAll()
    analytics?.onLoggedOut()
}
