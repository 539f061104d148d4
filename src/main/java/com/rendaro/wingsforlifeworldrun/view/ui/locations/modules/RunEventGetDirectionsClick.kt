/*
 * Passes the first point of the event's track to context.openInGoogleMaps; a null or empty track
 * does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData

internal class RunEventGetDirectionsClick(
    private val event: RunEventData,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        event.track?.firstOrNull()?.let { ll ->
            context.openInGoogleMaps(ll)
        }
    }
}
