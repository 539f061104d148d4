package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlin.reflect.KMutableProperty0
import uistate.UiState
import uistate.error

/**
 * Passes each error message to error() for the bound state property.
 */
internal class GetTeamErrorRef(
    private val receiver: KMutableProperty0<UiState<TeamTabData>>,
) : suspend (String) -> Unit
{
    override suspend operator fun invoke(message: String)
    {
        error(receiver,  message)
    }
}
