/*
 * Adds a suspending ReviewManager extension that delegates to userPreferences.setRateAppDisable.
 */
package com.rendaro.wingsforlifeworldrun.review

suspend fun ReviewManager.rateAppDisable() {
    userPreferences.setRateAppDisable()
}
