/*
 * Calls TeamGoalAmountScreen again with the same enabled flag and onSubmit callback it was built
 * with, using whatever composer it is given.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

// Restarts the goal amount screen on recomposition.
internal class TeamGoalAmountScreenUpdate constructor(
    private val enabled: Boolean,
    private val onSubmit: Function2<Int, CurrencyType, Unit>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, unused: Int) {
        // The lowest bit of changed is always set, so 0b0110 becomes 0b0111, and the second Int
        // argument is ignored.
        TeamGoalAmountScreen(enabled, onSubmit, composer, changed or 0b0001)
    }
}
