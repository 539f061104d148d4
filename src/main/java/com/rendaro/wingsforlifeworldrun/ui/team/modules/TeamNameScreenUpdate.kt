/*
 * Calls TeamNameScreen again with its stored onSubmit callback, using whatever composer it is
 * given.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.Composer

// Restarts the team name screen on recomposition.
internal class TeamNameScreenUpdate constructor(
    private val onSubmit: Function2<String, Boolean, Unit>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, unused: Int) {
        // changed is passed on with its lowest bit set, so 0b0100 becomes 0b0101, and the second
        // Int argument is ignored.
        TeamNameScreen(onSubmit, composer, changed or 0b0001)
    }
}
