/*
 * Forwards the analytics event unchanged to the analytics repository and suspends until that call
 * returns.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import app.analytics.AnalyticsEvent

internal suspend fun LoginViewModel.trackAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
    analyticsRepository.trackEvent(analyticsEvent)
}
