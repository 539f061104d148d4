/*
 * Passes one analytics event, which may be null, to the view model's analytics repository.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.analytics.AnalyticsEvent

class TrackAnalyticsEventCoroutine(
    private val model: LocationsViewModel,
    private val event: AnalyticsEvent?
) {
    suspend operator fun invoke() {
        model.analyticsRepository.trackEvent(event)
    }
}
