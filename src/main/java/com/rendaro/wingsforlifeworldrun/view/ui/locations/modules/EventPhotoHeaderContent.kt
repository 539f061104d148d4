/*
 * Calls EventPhotoHeader again with the captured config, photo list and event data. It passes the
 * stored `changedFlags` with bit 0 set through `u1_2.a`, and it does not use the `changed`
 * argument that `invoke` receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

internal class EventPhotoHeaderContent(
    private val config: GlobalConfig,
    private val photos: List<String>,
    private val runEventData: RunEventData,
    private val changedFlags: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // For example, 6 becomes 7, and an odd value stays the same.
        val updatedFlags = changedFlags or 1
        EventPhotoHeader(config, photos, runEventData, composer, u1_2.a(updatedFlags))
    }

}
