/*
 * Builds the callbacks for the onboarding step content inside an animated visibility block and
 * passes them to OnboardingStepContent. Picking a permission writes into selectedPermission
 * through a remembered updater. The settings dispatcher opens system settings and then clears that
 * selection, and it is created fresh on every call. Two more remembered wrappers run onFirstAction
 * ahead of onSecondAction and ahead of onText. The captured flag integers are repacked into one
 * mask for the call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class AnimatedVisibilityContent(
    private val state: OnboardingData,
    private val changed: Int,
    private val onBack: () -> Unit,
    private val selectedPermission: MutableState<OnboardingPermission?>,
    private val onPermissionSelected: (OnboardingPermission) -> Unit,
    private val onReport: (OnboardingPermissionReport) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val changedFlags: Int,
    private val onContinue: () -> Unit,
    private val onText: (String) -> Unit,
    private val changedFlags2: Int,
    private val context: Context,
    private val onPermissionSettings: (OnboardingPermission) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, unusedFlags: Int) {
        composer.startReplaceableGroup(1157296644)
        val changedPermission = composer.changed(selectedPermission)
        var rememberedUpdater = composer.rememberedValue()
        // Rebuilt only when the selectedPermission holder itself changes or on first composition,
        // so the same updater instance survives recompositions.
        if (changedPermission || rememberedUpdater == Composer.Empty) {
            rememberedUpdater = PermissionSelectionUpdater(selectedPermission)
            composer.updateRememberedValue(rememberedUpdater)
        }
        composer.endReplaceableGroup()
        val permissionUpdater = rememberedUpdater as (OnboardingPermission) -> Unit
        val dispatcher = PermissionSettingsDispatcher(
            context,
            onPermissionSettings,
            selectedPermission
        )
        composer.startReplaceableGroup(511388516)
        val changedFirst = composer.changed(onFirstAction)
        val changedChain = changedFirst or composer.changed(onSecondAction)
        var rememberedChain = composer.rememberedValue()
        if (changedChain || rememberedChain == Composer.Empty) {
            rememberedChain = OnboardingChainedClick(onFirstAction, onSecondAction)
            composer.updateRememberedValue(rememberedChain)
        }
        composer.endReplaceableGroup()
        val chainedClick = rememberedChain as () -> Unit
        // This group reuses the previous key but keys on onText instead of onSecondAction; the
        // composer tracks sibling groups by position, so the two remembered slots stay apart.
        composer.startReplaceableGroup(511388516)
        val changedTextFirst = composer.changed(onFirstAction)
        val changedText = changedTextFirst or composer.changed(onText)
        var rememberedText = composer.rememberedValue()
        if (changedText || rememberedText == Composer.Empty) {
            rememberedText = OnboardingTextClick(onFirstAction, onText)
            composer.updateRememberedValue(rememberedText)
        }
        composer.endReplaceableGroup()
        val textClick = rememberedText as (String) -> Unit
        // With both flag integers at 0, mask1 is 8.
        val mask1 =
            (changedFlags2 shl 18 and 3670016) or ((changedFlags and 112) or 8 or (changedFlags shr 12 and 896) or (changedFlags shr 9 and 458752))
        val mask2 = changedFlags shl 18
        // Arguments map by position: chainedClick fills the first-action slot, bare onFirstAction
        // the second-action slot, onContinue the next slot and textClick the text slot;
        // onSecondAction reaches the content only through chainedClick.
        OnboardingStepContent(
            state,
            changed,
            onBack,
            permissionUpdater,
            dispatcher,
            onPermissionSelected,
            onReport,
            chainedClick,
            onFirstAction,
            onContinue,
            textClick,
            composer,
            mask1 or (mask2 and 234881024) or (mask2 and 1879048192),
            0
        )
    }
}
