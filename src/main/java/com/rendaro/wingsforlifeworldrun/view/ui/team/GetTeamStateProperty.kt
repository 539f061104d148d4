/*
 * Mutable property reference to a single TeamViewModel's state, with get and set going straight to
 * that property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlin.jvm.internal.MutablePropertyReference0Impl
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class GetTeamStateProperty(
    receiver: TeamViewModel,
) : MutablePropertyReference0Impl(
    receiver,
    TeamViewModel::class.java,
    "state",
    "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
    0
)
{
    override fun get(): UiState<TeamTabData>
    {
        return (receiver as TeamViewModel).state
    }

    /**
     * Only UiState is verified by this cast, not its type argument; other values throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?)
    {
        (receiver as TeamViewModel).state = value as UiState<TeamTabData>
    }
}
