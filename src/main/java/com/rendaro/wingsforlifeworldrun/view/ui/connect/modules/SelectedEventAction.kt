/*
 * Builds a callback that passes the selected event's id to onSelect, and does nothing when there
 * is no event or no id.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem

internal fun SelectedEventAction(
    onSelect: (String) -> Unit,
    selectedEvent: State<RunEventItem?>,
): () -> Unit = {
    selectedEvent.value?.id?.let {
        onSelect(it)
    }
}
