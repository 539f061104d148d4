/*
 * Returns a getter that reads the presenting partner's name from the current state, or null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

fun partnerNameProvider(uiState: UiStateHolder<TeamScreenState>): () -> String? = { uiState.value.data.config?.presentingPartner?.name }
