/*
 * Callback that opens the selected run event by passing its id and RunEventDeeplink.None to
 * onOpenDetail. The selection is read when the callback runs, not when the object is built, so the
 * latest event is used; a null event or a null id does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.State

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink

internal class OpenRunEventDetail(
    private val selectedEvent: State<RunEventItem?>,
    private val onOpenDetail: (String, RunEventDeeplink) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val model: RunEventItem? = LocationsScreenParts.selectedRunEvent(selectedEvent)
        if (model != null) {
            val id: String? = model.id
            if (id != null) {
                onOpenDetail.invoke(id, RunEventDeeplink.None)
            }
        }
    }

}
