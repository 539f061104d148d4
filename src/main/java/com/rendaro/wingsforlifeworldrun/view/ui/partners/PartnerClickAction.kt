/*
 * Click handler with no arguments that sends the captured partner's name and then its url to the
 * two-string onClick callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import com.rendaro.wingsforlifeworldrun.model.config.Partner

class PartnerClickAction(
    private val onClick: (String, String) -> Unit,
    private val partner: Partner
): Function0<Unit> {
    override fun invoke() {
        onClick(
            partner.name,
            partner.url
        )
    }

}
