/*
 * A recomposition callback that reruns MeetupRow with the captured config, item, click handler and
 * boolean flag. The stored changed flags, with the lowest bit set, are passed through u1_2.a.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal class MeetupRowRecomposeLambda(private val config: GlobalConfig, private val isHighlighted: Boolean, private val item: MeetupItem, private val onMeetupClick: Function1<String, Unit>, private val changed: Int) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changedFlags: Int) {
        MeetupRow(u1_2.a(changed or 0x1), composer, config, item, onMeetupClick, isHighlighted)
    }
}
