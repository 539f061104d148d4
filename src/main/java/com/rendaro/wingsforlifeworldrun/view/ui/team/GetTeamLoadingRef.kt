/*
 * Wraps a mutable reference to the team tab state as a plain callback that forwards each loading
 * flag to its loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading

internal class GetTeamLoadingRef(
    private val receiver: KMutableProperty0<UiState<TeamTabData>>,
) : (Boolean) -> Unit
{
    override operator fun invoke(isLoading: Boolean)
    {
        receiver.loading(isLoading)
    }
}
