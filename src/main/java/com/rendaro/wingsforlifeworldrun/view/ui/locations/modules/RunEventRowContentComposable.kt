/*
 * Packs the arguments of one RunEventRowContent call into a (Composer, Int) function, so the row
 * can be drawn again later with the same config, item and callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlin.jvm.internal.Lambda

/**
 * Wrapper to adapt RunEventRowContent to Function2 for Compose
 */
class RunEventRowContentComposable(
    private val globalConfig: GlobalConfig,
    private val blockedCountryFlags: List<String>,
    private val item: RunEventItem,
    private val onRunEventClick: (String) -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // As in RaceDayTabContentComposable, invoke ignores its int and passes changed with bit 1
        // set through RecomposeScopeImplKt.a.
        RunEventRowContent(
            globalConfig,
            blockedCountryFlags,
            item,
            onRunEventClick,
            composer,
            RecomposeScopeImplKt.a(changed or 1)
        )
    }
}
