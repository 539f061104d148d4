/*
 * Holds the placeholder text for a fundraising goal field; as a no-argument composable lambda it
 * fits the placeholder slot of Material text fields.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object CreateOrEditTeamScreenComposables {
    /**
     * The colour is set through a copy of body1, so it replaces the style's colour and keeps the
     * other body1 attributes.
     */
    val fundraisingGoalPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.login_account_recognized_placeholder__set_a_fundraising_goal),
            style = MaterialTheme.typography.body1.copy(color = ThemeColors.ContentSecondary)
        )
    }
}
