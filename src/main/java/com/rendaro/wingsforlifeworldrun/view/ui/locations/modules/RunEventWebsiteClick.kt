/*
 * Click handler that passes the event's registration URL to onWebsiteClick; when that URL is null,
 * the click does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData

internal class RunEventWebsiteClick(
    private val event: RunEventData,
    private val onWebsiteClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val url = event.event.registration.url ?: return
        onWebsiteClick(url)
    }
}
