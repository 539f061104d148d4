/*
 * Supplies three pieces of the explore-teams UI: an icon, a 16dp spacer row and a centred sort
 * header row. Each is one lambda held in an object, so callers pass the same instance on every
 * recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

object ExploreTeamsScreenComposables {
    /**
     * The image comes from s.e_2.a(), which is called each time this lambda composes, and it is
     * tinted with the primary content colour.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = s.e_2.a(),
            contentDescription = "",
            tint = ThemeColors.ContentPrimary
        )
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The label is uppercased with the device's default locale, so casing follows that locale's
     * rules. fillMaxWidth makes Center alignment span the whole row, and the padding adds 24dp +
     * 12dp = 36dp of vertical space.
     */
    val sortHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.explore_teams__sort).uppercase(Locale.getDefault()),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}
