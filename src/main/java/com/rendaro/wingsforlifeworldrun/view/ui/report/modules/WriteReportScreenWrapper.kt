/*
 * Holds the enabled flag, both callbacks and a changed value, and replays them into
 * WriteReportScreen whenever it is invoked with a composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2

internal class WriteReportScreenWrapper(
    private val enabled: Boolean,
    private val onSubmit: (String) -> Unit,
    private val onBack: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; only the stored changed value, with its lowest bit set, is
     * passed on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Forward all params to WriteReportScreen with updated changed flags
        WriteReportScreen(enabled, onSubmit, onBack, composer, u1_2.a(changed or 1))
    }
}
