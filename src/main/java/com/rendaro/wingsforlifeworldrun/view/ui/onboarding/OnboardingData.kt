package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import app.config2.OnboardingConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem

/**
 * Immutable onboarding state in which every permission starts Unrequested and RunActivity is the
 * first active one. currentStep defaults to OnboardingStep.StepTwo, the first entry of the default
 * stepsList, so change both defaults together.
 */
data class OnboardingData (
    val config: OnboardingConfig,
    val runActivityPermissionState: OnboardingPermissionState = OnboardingPermissionState.Unrequested,
    val foregroundLocationPermissionState: OnboardingPermissionState = OnboardingPermissionState.Unrequested,
    val backgroundLocationPermissionState: OnboardingPermissionState = OnboardingPermissionState.Unrequested,
    val notificationsPermissionState: OnboardingPermissionState = OnboardingPermissionState.Unrequested,
    val activePermission: OnboardingPermission = OnboardingPermission.RunActivity,
    val batteryOptimizationState: OnboardingPermissionState = OnboardingPermissionState.Unrequested,
    val userWentToPermissionSettings: OnboardingPermission? = null,

    val stepsList: List<OnboardingStep> = listOf(OnboardingStep.StepTwo, OnboardingStep.StepThree, OnboardingStep.StepFive),
    val currentStep: OnboardingStep = OnboardingStep.StepTwo,

    val nearbyRunsList: List<RunEventItem> = listOf(),
    val isOnboardingStartedRecently: Boolean = false,
    val userOpenedRunEvent: Boolean = false
)
