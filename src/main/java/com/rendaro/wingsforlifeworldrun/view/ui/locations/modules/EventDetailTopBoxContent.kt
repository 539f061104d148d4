/*
 * Draws a share icon in an event detail top box. When the masked `changed` bits are not 2, or
 * `composer.h()` is false, it calls TopBoxIconOption with a ShareEventAction built from the held
 * event data. Otherwise it calls `composer.C()`.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxIconOption

internal class EventDetailTopBoxContent(
    private val eventData: RunEventData,
    private val eventId: String,
    private val isRegistered: Boolean?,
    private val context: Context,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // For example, `changed` = 6 gives 6 and 11 = 2, so the result then depends on
        // `composer.h()`. `changed` = 4 gives 0, which always draws.
        if ((changed and 11) != 2 || !composer.h()) {
            val iconShare = u.t_2.a()
            TopBoxIconOption(
                iconShare,
                0L,
                ShareEventAction(eventData, eventId, isRegistered, context),
                composer,
                0,
                2
            )
        } else {
            composer.C()
        }
    }

}
