/*
 * Captures the rowScope, rank and changed flags of one RunnerRank call so it can be composed again
 * with a new Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.leaderboard.Rank
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class RunnerRankLambda(
    private val rowScope: z0_2,
    private val rank: Rank,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val `$composer` = p1
        // The Int argument is ignored; changed = 0 reaches RunnerRank as updateChangedFlags(1).
        RunnerRank(
            rowScope = rowScope,
            rank = rank,
            composer = `$composer`,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
