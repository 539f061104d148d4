/*
 * Draws the expand arrow for the checklist toggle button and rotates it as a shared Boolean state
 * changes. ChecklistButtonContent passes the same MutableState that ToggleVisibility flips, so
 * each tap animates the arrow between its two angles.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import icons.AppIcons
import com.rendaro.wingsforlifeworldrun.view.theme.IconTint
import vectors.ExpandArrow

internal class ButtonIcon(private val visibleState: MutableState<Boolean>) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body when the change flags show nothing new and the composer allows skipping;
        // otherwise the icon is rebuilt.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Animates toward 0 degrees when visible and -180 when hidden; reading
                // visibleState here makes every toggle restart the animation.
                val animation by animateFloatAsState(
                    targetValue = if (visibleState.value) 0f else -180f,
                    animationSpec = tween()
                )
                Icon(
                    imageVector = AppIcons.ExpandArrow,
                    contentDescription = "",
                    tint = IconTint,
                    modifier = Modifier
                        .size(24.dp)
                        .run { if (animation != 0f) rotate(animation) else this }
                )
            }
        }
    }
}
