/*
 * Supplies the body of an animated visibility block: a full-width column that renders each
 * checklist item in order and then the hot tips module beneath them. It implements the
 * three-argument function type so it can be passed where content receiving an
 * AnimatedVisibilityScope is expected, and the scope itself is not read.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi

@OptIn(ExperimentalAnimationApi::class)
internal class AnimatedChecklistContent(private val items: List<RaceDayReadyFactory.ChecklistItem>, private val hotTips: List<RaceDayReadyFactory.ChecklistItem>) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 24.dp)
        ) {
            // Items render in list order; an empty list leaves only the hot tips module, which is
            // always the last child of the column.
            items.forEach { item -> RaceDayReadyFactory.checklistItemView(data = item, composer = composer, changed = 0x30) }
            RaceDayReadyFactory.hotTipsModule(hotTips, composer, 56)
        }
    }
}
