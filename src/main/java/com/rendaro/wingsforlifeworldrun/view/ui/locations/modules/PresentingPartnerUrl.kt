/*
 * Returns the presenting partner's url from the global config, or null when no partner is set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class PresentingPartnerUrl(
    private val tabData: LocationsTabData
) : Function0<String?> {
    override fun invoke(): String? = tabData.config.globalConfig.presentingPartner?.url
}
