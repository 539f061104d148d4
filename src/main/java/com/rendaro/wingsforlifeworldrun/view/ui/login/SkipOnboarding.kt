/*
 * Skipping onboarding only clears the configuration repository's app overrides and leaves state
 * untouched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

internal suspend fun LoginViewModel.skipOnboarding() {
    configurationRepository.clearAppOverrides()
}
