/*
 * Item content for the meetup rows. It takes items[index] and draws it with MeetupRow, using the
 * global config and the distance unit flag from uiState.config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

class MeetupItemsContent(private val items: List<MeetupItem>, private val uiState: LocationsTabData, private val onMeetupClick: Function1<String, Unit>, private val changed: Int) : Function4<androidx.compose.foundation.lazy.b_2, Int, h_2, Int, Unit> {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.b_2, index: Int, composer: h_2, changedFlags: Int) {
        // Collect which inputs changed so the row can be skipped when nothing did
        var dirty = if ((changedFlags and 0xE) == 0) {
            (if (composer.I(itemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // When the index bits of changedFlags are unset, composer.c(index) chooses 32 or 16 for
        // those bits of dirty.
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or if (composer.c(index)) 32 else 16
        }
        // The row is skipped only when dirty masked with 0x2DB is exactly 146 and composer.h() is
        // true. For example, dirty 0x92 qualifies: itemScope gave 2, index gave 16, and bit 0x80
        // came from changedFlags.
        if ((dirty and 0x2DB) == 146 && composer.h()) {
            composer.C()
        } else {
            val meetupItem = items[index]
            val config = uiState.config
            val globalConfig = config.globalConfig
            val isDistanceInKm = config.isDistanceInKm
            val onClick = onMeetupClick
            MeetupRow(((dirty and 0xE) shl 3 and 0x380) or (changed and 0x1C00), composer, globalConfig, meetupItem, onClick, isDistanceInKm)
        }
    }
}
