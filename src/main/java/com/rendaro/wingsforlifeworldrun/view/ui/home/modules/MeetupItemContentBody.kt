/*
 * Defers drawing one meetup to MeetupItemContent, passing the captured item, config, enabled flag
 * and onClick together with the composer supplied at invoke time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal class MeetupItemContentBody(
    val item: MeetupItem,
    val config: GlobalConfig,
    val enabled: Boolean,
    val onClick: Function1<String, Unit>,
    val changed: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed1: Int
    ) {
        // changed1 is ignored; the captured changed is used with bit 0 set, so 4 becomes 5 and 5
        // stays 5.
        MeetupItemContent(u1_2.a(changed or 1), composer, config, item, onClick, enabled)
    }
}
