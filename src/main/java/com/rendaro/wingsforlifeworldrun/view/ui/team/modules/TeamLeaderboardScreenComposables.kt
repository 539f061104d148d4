/*
 * Supplies the leaderboard header icon and the content shown when the leaderboard has no entries.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardEmptyState

object TeamLeaderboardScreenComposables {
    /**
     * The size is set to 24dp regardless of the vector's own dimensions.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = u.q_2.a(),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.ContentPrimary
        )
    }

    /**
     * Emits a 24dp Spacer and then LeaderboardEmptyState as two children of the animated content;
     * how they are placed depends on the layout that AnimatedVisibility uses.
     */
    val emptyState: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
        LeaderboardEmptyState()
    }
}
