/*
 * Holds the arguments of one RunTypeTagContent call so the call can be repeated later as a
 * two-argument function. invoke ignores its Int and passes changed or 1 through u1_2.a (changed =
 * 4 gives 5). defaultFlags is forwarded unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.u1_2;
import androidx.compose.ui.g_2;

import com.rendaro.wingsforlifeworldrun.model.event.RunEventType;

private class RunTypeTagContentCall(
    val modifier: g_2,
    val eventType: RunEventType,
    val showIcon: Boolean,
    val changed: Int,
    val defaultFlags: Int
) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, unused: Int) {
        RunTypeTagContent(
            this.modifier,
            this.eventType,
            this.showIcon,
            composer,
            u1_2.a(this.changed or 1),
            this.defaultFlags
        )
    }
}
