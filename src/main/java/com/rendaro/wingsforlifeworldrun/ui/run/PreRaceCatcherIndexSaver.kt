/*
 * Suspending extension that stores the catcher-car timer index in the fragment's user preferences.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

internal suspend fun PreRaceFragment.saveCatcherCarTimerIndex(index: Int) {
    userPreferences.setCatcherCarTimerIndex(index)
}
