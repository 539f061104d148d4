/*
 * Callback that runs when place search opens: it calls onOpen, clears both the run event and the
 * meetup selection with null, and then sets shownState to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class PlaceSearchOpened(
    private val onOpen: () -> Unit,
    private val onRunEventSelected: (String?) -> Unit,
    private val onMeetupSelected: (String?) -> Unit,
    private val shownState: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        onOpen.invoke()
        onRunEventSelected.invoke(null)
        onMeetupSelected.invoke(null)
        shownState.value = true
    }

}
