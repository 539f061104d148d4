/*
 * Shows the onboarding permission step. On first composition it reports the active permission as
 * Selected and fades the screen in, then asks for whichever permission is active, moving from
 * granted notifications on to battery optimization. The primary button's label and click action
 * both depend on the active permission and its state in OnboardingData: a Denied state goes
 * through settings, and any other state is handed to requestPermissionForState. The screen reads
 * all its state from data and changes it only through the callbacks it is given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.BottomButtons
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.MiddleContent
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionReport
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionState
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionsComponent

@Composable
fun StepThreeScreen(
    data: OnboardingData,
    requestPermission: (permission: OnboardingPermission) -> Unit,
    goToPermissionSettings: (permission: OnboardingPermission) -> Unit,
    updateActivePermission: (OnboardingPermission) -> Unit,
    updatePermissionState: (OnboardingPermissionReport) -> Unit,
    onStepSkipped: () -> Unit
) {
    // Kept across recompositions by remember and read only inside the graphicsLayer block below,
    // so the fade updates the layer's alpha without recomposing the Column's content.
    val animationMain = remember {
        Animatable(initialValue = 0f)
    }

    // Runs once on first composition. It reports the active permission as selected before the
    // screen fades from alpha 0 to 1.
    LaunchedEffect(Unit) {
        updatePermissionState(OnboardingPermissionReport(data.activePermission, OnboardingPermissionState.Selected))
        animationMain.animateTo(targetValue = 1f)
    }

    // Re-runs whenever the active permission or the notification state changes. Once notifications
    // are granted while active, the step moves on to battery optimization; otherwise the active
    // permission is requested. None is never passed on from here.
    LaunchedEffect(
        data.activePermission,
        data.notificationsPermissionState
    ) {
        // Example: with Notifications active and Granted, BatteryOptimization becomes active; that
        // changes a key of this effect, which runs again and requests BatteryOptimization.
        if (data.activePermission == OnboardingPermission.Notifications &&
            data.notificationsPermissionState == OnboardingPermissionState.Granted
        ) {
            updateActivePermission(OnboardingPermission.BatteryOptimization)
        } else if (data.activePermission != OnboardingPermission.None) {
            requestPermission(data.activePermission)
        }
    }

    // SpaceBetween keeps the text and permission block at the top and the buttons at the bottom.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                alpha = animationMain.value
            }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            MiddleContent(
                welcomeTitle = stringResource(R.string.onboarding_app_exp_data_title).uppercase(),
                body = stringResource(R.string.onboarding_app_exp_data_subcopy)
            )
            Spacer(
                modifier = Modifier.requiredHeight(36.dp)
            )
            // The permission list is drawn from the same data that drives the button logic below.
            OnboardingPermissionsComponent(data = data)
        }

        // primary button label depends on the state of the active permission
        when (data.activePermission) {
            // RunActivity has no state of its own here and follows
            // foregroundLocationPermissionState, both for the label and in the click handler.
            OnboardingPermission.RunActivity,
            OnboardingPermission.ForegroundLocation -> {
                // takeIf yields the id only while the predicate holds; otherwise it yields null
                // and the elvis falls back to go_to_settings. Example: foreground location Denied
                // gives go_to_settings.
                R.string.login_email_placeholder__button_label
                    .takeIf { data.foregroundLocationPermissionState != OnboardingPermissionState.Denied }
                    ?: R.string.go_to_settings
            }

            OnboardingPermission.BackgroundLocation -> {
                R.string.login_email_placeholder__button_label
                    .takeIf { data.backgroundLocationPermissionState != OnboardingPermissionState.Denied }
                    ?: R.string.go_to_settings
            }

            OnboardingPermission.Notifications -> {
                R.string.login_email_placeholder__button_label
                    .takeIf { data.notificationsPermissionState != OnboardingPermissionState.Denied }
                    ?: R.string.go_to_settings
            }

            // Battery optimization switches to the settings label on Selected rather than Denied,
            // which fits requestPermissionForState opening settings for it.
            OnboardingPermission.BatteryOptimization -> {
                R.string.login_email_placeholder__button_label
                    .takeIf { data.batteryOptimizationState != OnboardingPermissionState.Selected }
                    ?: R.string.go_to_settings
            }

            // With no active permission, the primary label never changes.
            OnboardingPermission.None -> {
                R.string.login_email_placeholder__button_label
            }
        }.also { id ->
            val secondary =
                R.string.onboarding_app_exp_later_cta.takeIf {
                    data.activePermission == OnboardingPermission.BatteryOptimization &&
                            data.batteryOptimizationState == OnboardingPermissionState.Selected
                }
            BottomButtons(
                primaryTextRes = id,
                secondaryTextRes = secondary,
                onPrimaryClick = {
                    val permission = data.activePermission
                    val state = when (permission) {
                        OnboardingPermission.RunActivity,
                        OnboardingPermission.ForegroundLocation -> data.foregroundLocationPermissionState

                        OnboardingPermission.BackgroundLocation -> data.backgroundLocationPermissionState
                        OnboardingPermission.Notifications -> data.notificationsPermissionState
                        OnboardingPermission.BatteryOptimization -> data.batteryOptimizationState
                        // Mapping None to Granted sends a click with no active permission to
                        // onStepSkipped through requestPermissionForState.
                        OnboardingPermission.None -> OnboardingPermissionState.Granted
                    }
                    if (state == OnboardingPermissionState.Denied) {
                        // The order is: mark the permission active, open settings, then select
                        // it again, so it is asked anew on return.
                        updateActivePermission(permission)
                        goToPermissionSettings(permission)
                        updatePermissionState(OnboardingPermissionReport(permission, OnboardingPermissionState.Selected))
                    } else {
                        // Example: Notifications in Unrequested leads to requestPermission(None),
                        // then requestPermission(Notifications).
                        requestPermissionForState(
                            state = state,
                            requestPermission = requestPermission,
                            goToPermissionSettings = goToPermissionSettings,
                            permission = permission,
                            onStepSkipped = onStepSkipped
                        )
                    }
                },
                onSecondaryClick = { onStepSkipped() }
            )
        }
    }
}

/**
 * Unrequested, Selected or Requested asks for the permission, except that battery optimization
 * always opens settings. Granted or Denied skips the step. The button handler above sends Denied elsewhere, so
 * it reaches here only from other callers.
 */
fun requestPermissionForState(
    state: OnboardingPermissionState,
    requestPermission: (OnboardingPermission) -> Unit,
    goToPermissionSettings: (OnboardingPermission) -> Unit,
    permission: OnboardingPermission,
    onStepSkipped: () -> Unit,
) {
    // Every call passes None to requestPermission before the when runs. For Granted or Denied,
    // this is the only request made.
    requestPermission(OnboardingPermission.None)
    when (state) {
        OnboardingPermissionState.Unrequested,
        OnboardingPermissionState.Selected,
        // A request whose answer has not come is asked again.
        OnboardingPermissionState.Requested -> {
            when (permission) {
                // Battery optimization is never requested directly. It always opens its settings.
                OnboardingPermission.BatteryOptimization -> {
                    goToPermissionSettings(permission)
                }

                else -> {
                    requestPermission(permission)
                }
            }
        }

        OnboardingPermissionState.Denied,
        OnboardingPermissionState.Granted -> {
            // Here no request or settings call follows the earlier None request.
            onStepSkipped()
        }
    }
}
