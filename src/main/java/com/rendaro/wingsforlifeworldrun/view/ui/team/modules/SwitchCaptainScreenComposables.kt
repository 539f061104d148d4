/*
 * Provides the password-reset description for an AnimatedVisibility block and a 100dp trailing
 * spacer for a lazy list. Both are stored lambdas whose receivers tie them to those scopes, so
 * each can only be used as content of that kind of parent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object SwitchCaptainScreenComposables {
    /**
     * Modifier order matters here. background comes before padding, so the SurfaceVariant fill
     * covers the full width and the padded area. The text sits 32dp in from each side and 16dp
     * from the top and bottom.
     */
    val passwordResetDescription: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.team_team_captain_switch_captain__request_password_reset_desc_1),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ThemeColors.SurfaceVariant)
                .padding(horizontal = 32.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = ThemeColors.ContentSecondary,
                fontSize = 14.sp
            )
        )
    }

    /**
     * The LazyItemScope receiver limits this to lazy list item content.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }
}
