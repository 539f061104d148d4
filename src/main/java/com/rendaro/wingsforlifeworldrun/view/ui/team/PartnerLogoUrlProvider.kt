/*
 * Supplies the presenting partner's logo URL from the current team screen config by resolving the
 * themed logo path through the global config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class PartnerLogoUrlProvider(private val holder: UiStateHolder<TeamScreenState>) : () -> String? {
    override fun invoke(): String? {
        return holder.value.config.globalConfig?.let {
            val path = it.presentingPartner?.logo?.themedPath?.path
            // The result is null when the global config, partner, logo, themed path or path is
            // missing.
            if (path != null) {
                it.resolveAssetUrl(path)
            } else null
        }
    }
}
