/*
 * Supplies content for an animated-visibility slot that draws TopBoxWithText with no subtitle. The
 * title is the labelResId string, resolved through the passed composer and run through
 * toUpperCaseWithLocale. A BackButton in the title-end slot calls onClick when pressed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText

internal class AnimatedSearchTopBox(
    private val labelResId: Int,
    private val onClick: () -> Unit,
    private val changedBits: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // The condition argument is fixed to true, so the box's display never depends on caller
        // state.
        TopBoxWithText(
            condition = true,
            title = toUpperCaseWithLocale("getDefault(...)", stringResource(labelResId, p2), "toUpperCase(...)"),
            subtitle = null,
            titleEnd = {
                BackButton(onBackPressed = { onClick() })
            }, p2, 3078, 4
        )
    }
}
