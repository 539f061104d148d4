/*
 * Forwards the analytics event to analyticsRepository without touching account state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import app.analytics.AnalyticsEvent

suspend fun AccountViewModel.trackAnalyticsEvent(event: AnalyticsEvent) {
    this.analyticsRepository.trackEvent(event)
}
