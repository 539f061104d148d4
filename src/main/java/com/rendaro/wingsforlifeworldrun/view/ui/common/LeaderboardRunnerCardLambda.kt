/*
 * Captures every argument of one LeaderboardRunnerCard call, so the card can be composed again
 * later with only a new Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * The five card values are passed on as they are; only changed is altered, getting its lowest bit
 * set before updateChangedFlags.
 */
internal class LeaderboardRunnerCardLambda(
    private val config: GlobalConfig,
    private val list: List<String>,
    private val item: LeaderboardRunner,
    private val enabled: Boolean,
    private val onClick: (String) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val `$composer` = p1
        // The Int argument of invoke is unused; for changed = 8 the card receives
        // updateChangedFlags(9).
        LeaderboardRunnerCard(
            config = config,
            list = list,
            item = item,
            enabled = enabled,
            onClick = onClick,
            composer = `$composer`,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
