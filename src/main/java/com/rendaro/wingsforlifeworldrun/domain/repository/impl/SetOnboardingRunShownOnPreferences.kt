/*
 * Marks in user preferences that the run onboarding has already been shown.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun RunSessionRepositoryImpl.setOnboardingRunShownOnPreferences() {
    userPreferences.setOnboardingRunShown()
}
