/*
 * Adapts a leaderboard row click into a callback that takes the runner's user id, and does nothing
 * when the runner has no user or no id.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LeaderboardRunnerCardClickLambda(
    private val item: LeaderboardRunner,
    private val onClick: (String) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val it = item.user?.id
        if (it != null) {
            onClick(it)
        }
    }
}
