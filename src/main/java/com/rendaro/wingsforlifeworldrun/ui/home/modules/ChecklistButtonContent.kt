/*
 * Lays out a heading and a toggle button inside a ConstraintLayout scope: the uppercased race-day
 * text, with an arrow button to its right that flips the shared visibility state. Both children
 * take references from the same scope and are constrained against each other through
 * TextConstraints and ReferenceConstraints.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rendaro.wingsforlifeworldrun.R
import java.util.Locale

internal class ChecklistButtonContent(private val scope: ConstraintLayoutScope, private val visibleState: MutableState<Boolean>) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both references are created before either constrainAs call, because each child's
            // constraints name the other.
            val (textRef, buttonRef) = scope.createRefs()
            Text(
                text = stringResource(id = R.string.home_pre_race_not_reg__get_race_day_ready).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
                modifier = with(scope) { Modifier.constrainAs(textRef, remember(buttonRef) { TextConstraints(buttonRef) }) }
            )
            // The click handler is remembered per state object, so the same ToggleVisibility
            // instance is reused across recompositions.
            IconButton(
                onClick = remember(visibleState) { ToggleVisibility(visibleState = visibleState) },
                content = ButtonIcon(visibleState = visibleState),
                modifier = with(scope) { Modifier.constrainAs(buttonRef, remember(textRef) { ReferenceConstraints(textRef) }) }
            )
        }
    }
}
