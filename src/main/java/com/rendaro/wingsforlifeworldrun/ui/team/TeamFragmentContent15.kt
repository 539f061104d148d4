/*
 * This callback takes a Composer and change flags, and it renders TeamFragmentContent again with
 * the stored int.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.Composer

internal class TeamFragmentContent15(
    private val teamFragmentContent15_this_0: TeamFragment,
    private val teamFragmentContent15_signal_0: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored, and the stored int is passed with its lowest bit
        // set.
        teamFragmentContent15_this_0.TeamFragmentContent(composer, teamFragmentContent15_signal_0 or 1)
    }
}
