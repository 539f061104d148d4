/*
 * Provides two icons and a view-all button label for the team screen. The icons fill no-argument
 * icon slots, and the label fills a RowScope button slot.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

object TeamScreenComposables {
    val actionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = u.h_2.a(),
            contentDescription = "",
            tint = ThemeColors.ContentPrimary
        )
    }

    /**
     * Same tint as actionIcon; only the source of the vector differs.
     */
    val secondaryActionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = t.g_2.a(),
            contentDescription = "",
            tint = ThemeColors.ContentPrimary
        )
    }

    /**
     * Uppercased with the device locale, so the displayed text follows that locale's casing.
     * ActionText colour and 14sp override the subtitle2 values.
     */
    val viewAllButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.team_feed__view_all).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2.copy(
                color = ThemeColors.ActionText,
                fontSize = 14.sp
            )
        )
    }
}
