/*
 * Writes the given value under the key that controls the run onboarding screen.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyOnboardingRunShown(shown: Boolean) {
    this[UserPreferences.Keys.showOnboardingRunKey] = shown
}
