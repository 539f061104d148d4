package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Composable UI for the permissions dialogs.
 *
 * @param showForeground Whether to show the foreground Composable content.
 * @param onForegroundResult Callback for foreground result selection.
 * @param onForegroundConfirm Callback for foreground confirmation.
 * @param showBackground Whether to show the background Composable content.
 * @param onBackgroundResult Callback for background result selection.
 * @param onBackgroundConfirm Callback for background confirmation.
 * @param showNotifications Whether to show the notifications Composable content.
 * @param onNotificationsResult Callback for notifications result selection.
 * @param onNotificationsConfirm Callback for notifications confirmation.
 * @param onSettingsClick Callback for open settings.
 */
internal class PermissionsDialogsComposable(
    private val context: Context,
    private val showForeground: Boolean,
    private val onForegroundResult: (Boolean) -> Unit,
    private val onForegroundConfirm: () -> Unit,
    private val showBackground: Boolean,
    private val onBackgroundResult: (Boolean) -> Unit,
    private val onBackgroundConfirm: () -> Unit,
    private val showNotifications: Boolean,
    private val onNotificationsResult: (Boolean) -> Unit,
    private val onNotificationsConfirm: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val changedBits: Int,
    private val otherChangedBits: Int,
    private val extraChangedBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Renders this Composable UI.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Forwards every captured field to PermissionsDialogsComponent with the given composer.
        // Bit 1 is ORed into changedBits before updateChangedFlags. otherChangedBits passes
        // through updateChangedFlags without added bits, and extraChangedBits goes in untouched as
        // bitDefaults. The changed argument of invoke is not read, so only the captured masks
        // reach the component.
        PermissionsDialogsComponent(
            context = context,
            showForeground = showForeground,
            onForegroundResult = onForegroundResult,
            onForegroundConfirm = onForegroundConfirm,
            showBackground = showBackground,
            onBackgroundResult = onBackgroundResult,
            onBackgroundConfirm = onBackgroundConfirm,
            showNotifications = showNotifications,
            onNotificationsResult = onNotificationsResult,
            onNotificationsConfirm = onNotificationsConfirm,
            onSettingsClick = onSettingsClick,
            composer = composer,
            changed = updateChangedFlags(changedBits or 1),
            lastChanged = updateChangedFlags(otherChangedBits),
            bitDefaults = extraChangedBits
        )
    }
}
