/*
 * Returns the presenting partner's dark horizontal logo path passed through originalUrl, or null
 * if any link in that chain is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class PresentingPartnerDarkLogoUrl(
    private val tabData: LocationsTabData
) : Function0<String?> {
    override fun invoke(): String? {
        with(tabData.config.globalConfig) {
            return presentingPartner?.logo?.horizontal?.pathDark?.let { originalUrl(it) }
        }
    }
}
