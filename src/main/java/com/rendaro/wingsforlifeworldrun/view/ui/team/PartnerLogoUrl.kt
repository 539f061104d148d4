/*
 * Reads the current state on each call, resolving the presenting partner's logo path through
 * config, or null when any link is missing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

fun logoUrlProvider(uiState: UiStateHolder<TeamScreenState>): () -> String? = {
    val config = uiState.value.data.config
    config?.presentingPartner?.logo?.pathWrapper?.path?.let { config.resolveUrl(it) }
}
