/*
 * Click action that sends the config's partner links, rather than the presenting partner's, to the
 * two callbacks, primary first.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

class NotifyPartnerLinks(
    private val config: GlobalConfig?,
    private val onFirstLink: (String) -> Unit,
    private val onSecondLink: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null config or partner invokes neither callback.
        config?.partner?.primaryLink?.let {
            onFirstLink(it)
        }

        config?.partner?.secondaryLink?.let {
            onSecondLink(it)
        }
    }
}
