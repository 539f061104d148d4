/*
 * Opens the partner URL from the fragment's activity, and requireActivity throws if the fragment
 * has none; a null config, partner or URL does nothing.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import common.openUrl

class OpenPartnerLinkAction(
    private val config: GlobalConfig?,
    private val fragment: PreRaceFragment
) : () -> Unit {
    override fun invoke()
    {
        config?.partner?.url?.let {
            val activity = fragment.requireActivity()
            activity.openUrl(it)
        }
    }
}
