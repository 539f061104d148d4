/*
 * Keeps two composable lambdas as values in nested objects, so each lambda is a single instance
 * shared by every caller instead of being rebuilt where it is used. One shows the run history
 * heading, and the other draws an outlined icon tinted with the app's icon colour.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.q
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

object ComposableSingletons {
    object RunHistoryCardKt {
        /**
         * This is typed as an extension on AnimatedVisibilityScope, so it can only be passed where
         * an AnimatedVisibility content block expects it.
         */
        val runHistoryCardContent: @Composable AnimatedVisibilityScope.() -> Unit = {
            Text(
                stringResource(StringResources.run_history),
                Modifier
                    .padding(top = 12.dp),
                style = MaterialTheme.typography.body1
            )
        }
    }

    object RunSummaryScreenKt {
        val runSummaryIconContent: @Composable () -> Unit = {
            Icon(
                q.a(Icons.Outlined),
                "", tint = AppColors.iconTint()
            )
        }
    }
}
