/*
 * Returns a supplier that reads the presenting partner's name from current state on each call, or
 * null when absent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal fun PartnerNameAltLambda(
    uiState: UiStateHolder<TeamScreenState>
): () -> String? = {
    uiState.value.appState.config?.presentingPartner?.name
}
