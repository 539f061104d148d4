/*
 * Shows a floating action button with a play icon that is enlarged while the enabled flag is true.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun FloatingAudioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    // Enabled only changes the icon scale, so the button calls onClick in either state.
    FloatingActionButton(
        modifier = Modifier.composed { modifier },
        backgroundColor = AppColors.AudioButtonBackground,
        onClick = onClick,
        content = {
            val scale = when(enabled) {
                // With enabled true, the icon is scaled to 120 percent, and otherwise it stays at
                // 100 percent.
                true -> 1.2f
                else -> 1.0f
            }

            AnimationFactory.AnimatedScale(scale) {
                // With a null content description, accessibility services get no label for this
                // icon.
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
            }
        }
    )
}
