/*
 * Holds button labels for the team members screen. The RowScope receiver matches the content slot
 * of Material buttons, which lay their content out in a Row.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

object TeamMembersScreenComposables {
    /**
     * The text is centred and uses the button style at medium weight. It is not uppercased here,
     * unlike editButtonContent.
     */
    val removeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.captain_team_search_members__remove),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Medium)
        )
    }

    /**
     * Uppercased with the default locale. The colour is forced to the primary content colour
     * through the style copy rather than taken from the button's content colour.
     */
    val editButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.team_captain__edit).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.ContentPrimary)
        )
    }
}
