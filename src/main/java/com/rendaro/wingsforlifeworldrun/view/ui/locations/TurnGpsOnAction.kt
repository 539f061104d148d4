/*
 * Callable that only sends ChecklistTurnGpsOnEvent to trackAnalyticsEvent; it changes no GPS
 * setting itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.analytics.ChecklistTurnGpsOnEvent
import app.analytics.AnalyticsEvent

private class TurnGpsOnAction(
	private val viewModel: LocationsViewModel
) : () -> Unit {
	override fun invoke() {
		viewModel.trackAnalyticsEvent(ChecklistTurnGpsOnEvent)
	}
}
