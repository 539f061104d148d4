package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Composable UI for the onboarding permission tracker content.
 *
 * @param permission Permission category this Composable handles.
 * @param onUpdate Callback for permission report updates.
 * @param context Android context used for system service and settings access.
 */
internal class OnboardingPermissionTrackerContent(
    private val permission: OnboardingPermission,
    private val onUpdate: (OnboardingPermissionReport) -> Unit,
    private val context: Context,
    private val changedBits: Int,
    private val otherChangedBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Renders this Composable UI.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 is ORed into changedBits before updateChangedFlags, and otherChangedBits is passed
        // as lastChanged unchanged. The changed argument of invoke is not read.
        OnboardingPermissionTracker(
            permission = permission,
            onUpdate = onUpdate,
            context = context,
            composer = composer,
            changed = updateChangedFlags(changedBits or 1),
            lastChanged = otherChangedBits
        )
    }
}
