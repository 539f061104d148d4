/*
 * Click action that passes the presenting partner's configured links to their callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

class DispatchPresentingPartnerLinks(
    private val config: GlobalConfig?,
    private val onFirstLink: (String) -> Unit,
    private val onSecondLink: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each link is checked on its own, so a missing primary link still lets the secondary one
        // fire, and a null config fires neither.
        config?.presentingPartner?.primaryLink?.let {
            onFirstLink(it)
        }

        config?.presentingPartner?.secondaryLink?.let {
            onSecondLink(it)
        }
    }
}
