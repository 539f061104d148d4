/*
 * Returns a supplier of the presenting partner's name, looked up in current state per call; null
 * if config or partner is missing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal fun PartnerNameLambda(
    uiState: UiStateHolder<TeamScreenState>
): () -> String? = {
    uiState.value.appState.config?.presentingPartner?.name
}
