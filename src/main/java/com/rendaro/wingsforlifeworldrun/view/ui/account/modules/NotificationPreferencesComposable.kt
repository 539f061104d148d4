/*
 * Replays a NotificationPreferencesContent call with the stored enabled flag and toggle callback
 * under a given composer; the incoming int is ignored, and the stored flags with the lowest bit
 * set are passed through updateChangedFlags instead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class NotificationPreferencesComposable(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        NotificationPreferencesContent(enabled = enabled,
            onToggle = onToggle,
            p1,
            updateChangedFlags(this.flags or 1))
    }
}
