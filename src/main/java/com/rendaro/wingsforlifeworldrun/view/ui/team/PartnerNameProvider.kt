/*
 * Reads the presenting partner's name from the current config on each call. Any missing step in
 * the chain yields null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class PartnerNameProvider(private val holder: UiStateHolder<TeamScreenState>) : () -> String? {
    override fun invoke(): String? {
        return holder.value.config.globalConfig?.presentingPartner?.name
    }
}
