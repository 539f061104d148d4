/*
 * A string callback that wraps the given partner value in a PartnerViewedEvent and passes it to
 * the view model for tracking.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.analytics.PartnerViewedEvent

internal class PartnerViewedHandler(private val viewModel: LocationsViewModel) : (String) -> Unit {
    override fun invoke(partner: String) {
        viewModel.trackAnalyticsEvent(
            PartnerViewedEvent(
                partner
            )
        )
    }
}
