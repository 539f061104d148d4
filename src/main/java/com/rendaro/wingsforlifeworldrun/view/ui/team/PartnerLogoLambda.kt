/*
 * Returns a supplier of the presenting partner's light horizontal logo, resolved to a URL through
 * the config; it gives null if any step in that chain is missing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal fun PartnerLogoLambda(
    uiState: UiStateHolder<TeamScreenState>
): () -> String? = {
    val config = uiState.value.appState.config
    config?.presentingPartner?.logo?.horizontal?.light?.let { path ->
        config.resolveUrl(path)
    }
}
