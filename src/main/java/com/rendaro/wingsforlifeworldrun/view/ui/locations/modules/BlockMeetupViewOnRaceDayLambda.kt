/*
 * Reruns BlockMeetupViewOnRaceDay with the stored changed flags, lowest bit set, and ignores the
 * changedFlags passed to invoke.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

internal class BlockMeetupViewOnRaceDayLambda(private val changed: Int) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changedFlags: Int) {
        BlockMeetupViewOnRaceDay(composer, u1_2.a(changed or 0x1))
    }
}
