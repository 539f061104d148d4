/*
 * Groups pieces of the team feed UI: a captain description for an AnimatedVisibility block, two
 * accent-tinted icons and a 100dp spacer row for a lazy list. The icons take no receiver, which
 * matches icon slots such as an IconButton's content.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object TeamFeedScreenComposables {
    /**
     * Padding is applied to start, top and end only, so the text has no bottom inset and whatever
     * follows sits directly under it.
     */
    val captainDescription: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.team_captain__team_captain_team_captain_description),
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * The vector is loaded from a drawable resource through vectorResource, which remembers the
     * parsed vector within the composition. actionIcon instead gets its vector from a call.
     */
    val reportIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_report),
            contentDescription = "",
            tint = ThemeColors.Accent
        )
    }

    val actionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = u.f_2.a(),
            contentDescription = "",
            tint = ThemeColors.Accent
        )
    }

    /**
     * Uses the same 100dp height as the other trailing spacers but is a separate instance.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }
}
