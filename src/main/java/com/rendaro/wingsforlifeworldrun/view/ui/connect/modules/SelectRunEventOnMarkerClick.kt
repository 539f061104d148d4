package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0
import com.google.android.gms.maps.model.f
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem

class SelectRunEventOnMarkerClick(
    private val item: RunEventItem,
    private val selectedEventId: i0<String?>
) : (f) -> Boolean {
    /** Selects the [RunEventItem] which matched the marker clicked on. */
    override fun invoke(marker: f): Boolean {
        // The id comes from the item fixed at construction; the clicked marker itself is not
        // examined.
        selectedEventId.setSelectedRunEventId(item.id)
        // Return false to indicate that we have not consumed the event and that we wish
        // for the default behaviour to occur
        return false
    }
}
