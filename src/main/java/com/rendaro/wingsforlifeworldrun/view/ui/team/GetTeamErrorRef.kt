/*
 * Wraps a mutable reference to the team tab state as a suspend callback that hands each message to
 * its error extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error

internal class GetTeamErrorRef(
    private val receiver: KMutableProperty0<UiState<TeamTabData>>,
) : suspend (String) -> Unit
{
    override suspend operator fun invoke(message: String)
    {
        receiver.error(message)
    }
}
