/*
 * Wraps an event-change handler so each call first tracks an analytics event, then calls whatever
 * handler the State holds at that moment.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import app.analytics.LocationEvent
import androidx.compose.runtime.State

internal fun eventChangedAction(
    viewModel: UserProfileViewModel,
    onEventChanged: State<(String) -> Unit>,
): (String) -> Unit = { runEventId: String ->
    viewModel.trackAnalyticsEvent(LocationEvent.EventChanged)
    onEventChanged.value(runEventId)
}
