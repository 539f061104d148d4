/*
 * Turns a mutable UiState of TeamState property into a (Boolean) -> Unit callback, where each call
 * passes the flag to the property's loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

internal class UpdateTeamLoadingRef(private val property: KMutableProperty0<UiState<TeamState>>) :
    Function1<Boolean, Unit> {
    override fun invoke(
        p1: Boolean,
    ) = property.loading(p1)
}
