/*
 * Fills the sheet's padded content slot with RunEventTrackMap, feeding it the current visibleState
 * value. When the map reports a new visibility, a coroutine in scope first calls sheetState.e()
 * and then stores that value. The map therefore gets the new value on the next recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrackMapSheetContent(
    private val points: List<LatLng>,
    private val eventType: RunEventType,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val visibleState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Skips recomposition when nothing has changed.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // The flags passed on keep two bit ranges of changedFlags shifted right by 6 and
            // always set 0x188. For example, changedFlags 0x400 shifts to 0x10 and yields 0x198.
            RunEventTrackMap(
                points, eventType, true, onClick, visibleState.value,
                { visibile ->
                    scope.launch {
                        // visibleState is written only after this call returns within the
                        // coroutine.
                        sheetState.e()
                        visibleState.value = visibile
                    }
                },
                composer,
                ((changedFlags shr 6) and 0x70) or 0x188 or ((changedFlags shr 6) and 0x1c00),
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
