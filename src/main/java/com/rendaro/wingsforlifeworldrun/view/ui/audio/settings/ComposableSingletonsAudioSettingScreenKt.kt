/*
 * Supplies two ready-made composable lambdas for the audio settings screen: a header for a lazy
 * list and a renderer for snackbars. Both are fixed values on a single object, so every caller
 * reuses the same lambda instances rather than building new ones. The header stacks a card
 * divider, the title strip and a 1 dp divider in that order. The snackbar lambda only turns the
 * shown snackbar's data into an ErrorSnack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack

import java.util.Locale

@Suppress("ClassNaming")
object ComposableSingletonsAudioSettingScreenKt {
    /**
     * Has LazyItemScope as receiver, so it serves as a lazy list item's content; the title is
     * uppercased with the device's default locale and fills the width on a white background with
     * 24 dp padding.
     */
    val itemHeaderLambda: @Composable() (LazyItemScope.() -> Unit) =
        { CardDivider()
            Text(
                text = stringResource(StringResources.audioSettingsTitle).toUpperCase(Locale.getDefault()),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(24.dp),
                style = MaterialTheme.typography.subtitle2
            )
            Divider(color = AppColors.divider, thickness = 1.dp, startIndent = 0.dp)
        }
    /**
     * Only the message text of the SnackbarData reaches ErrorSnack.
     */
    val errorSnackLambda: @Composable() ((SnackbarData) -> Unit) =
        { ErrorSnack(it.message) }
}
