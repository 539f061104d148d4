/*
 * Opens the first point of the event's track through context.openInGoogleMaps; a null or empty
 * track does nothing and raises no error.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData

private class RunEventDetailGetDirectionsAction(
    private val eventData: RunEventData,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val configLatLng = eventData.track?.firstOrNull()
        configLatLng?.let { context.openInGoogleMaps(it) }
    }
}
