/*
 * Stores the chosen catcher car timer index in user preferences, passing it unchanged.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun RunSessionRepositoryImpl.setCarTimerIndexOnPreferences(
    carTimerIndex: Int,
) {
    userPreferences.setCatcherCarTimerIndex(carTimerIndex)
}
