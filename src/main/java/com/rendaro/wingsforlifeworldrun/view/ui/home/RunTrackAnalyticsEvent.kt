/*
 * Passes a home-screen analytics event straight to analyticsRepository.trackEvent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import app.analytics.AnalyticsEvent

suspend fun HomeViewModel.trackAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
    analyticsRepository.trackEvent(analyticsEvent)
}
