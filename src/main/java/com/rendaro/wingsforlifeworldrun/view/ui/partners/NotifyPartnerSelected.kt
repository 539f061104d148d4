/*
 * Hands the selected partner's name to the onPartnerSelected callback and returns.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import com.rendaro.wingsforlifeworldrun.model.config.Partner

suspend fun notifyPartnerSelected(
    onPartnerSelected: (String) -> Unit,
    partner: Partner
) {
    onPartnerSelected(partner.name)
}
