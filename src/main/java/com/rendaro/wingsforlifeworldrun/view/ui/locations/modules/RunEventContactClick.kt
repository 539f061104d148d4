package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData

/**
 * With a token, an app run with a contact is submitted directly; otherwise the
 * registration URL is opened, if there is one.
 */
internal class RunEventContactClick(
    private val token: String?,
    private val event: RunEventData,
    private val onLinkClick: (String) -> Unit,
    private val contact: String?,
    private val onSubmit: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // All three must hold; a missing token, a run that is not an app run, or a null contact
        // falls back to the registration link.
        if (token != null && event.event.isAppRun && contact != null) {
            onSubmit(contact, event.event.id)
            return
        }
        // With no registration URL, the click does nothing.
        val url = event.event.registration.url ?: return
        onLinkClick(url)
    }
}
