/*
 * Possible states of an onboarding permission during the onboarding flow.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

enum class OnboardingPermissionState { Granted, Denied, Unrequested, Selected, Requested }
