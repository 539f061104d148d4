/*
 * Re-enters RunEventTrackMapBottomSheetScreen with the arguments captured at construction, acting
 * as a function of a Composer and an Int. The flags argument given to invoke is not passed on.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType

internal class RunEventTrackMapBottomSheetComposable(
    private val title: String?,
    private val points: List<LatLng>,
    private val subtitle: String?,
    private val eventType: RunEventType,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The stored changed value gets its lowest bit set before updateChangedFlags, so 0x6
        // becomes 0x7, while changedFlags passes through unchanged.
        RunEventTrackMapBottomSheetScreen(
            title,
            points,
            subtitle,
            eventType,
            onClick,
            onDismiss,
            composer,
            updateChangedFlags(changed or 0x1),
            changedFlags
        )
    }
}
