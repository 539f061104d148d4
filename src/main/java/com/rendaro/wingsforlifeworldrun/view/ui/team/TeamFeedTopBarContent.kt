/*
 * Draws the team feed top bar. It has back and select actions bound to the state holder, an action
 * that opens a browser with the context, and an action that pops the nav back stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox

internal class TeamFeedTopBarContent(
    private val holder: UiStateHolder<TeamScreenState>,
    private val context: Context,
    private val navController: NavController,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked bits equal 0b0010 and composer.s() is true. For example,
        // changed 2 masks to 2 and so depends on s(), while changed 3 masks to 3 and always runs.
        if ((changed and 0b1011) != 0b0010 || !composer.s()) {
            composer.e(1157296644)
            val backChanged =
                composer.O(holder)
            var backAction = composer.f()
            // A new TeamFeedBackAction is built and passed to composer.H only when backChanged is
            // true or the value read equals Composer.Empty. Otherwise the value from composer.f()
            // is used unchanged.
            if (backChanged || backAction == Composer.Empty) {
                backAction = TeamFeedBackAction(holder)
                composer.H(backAction)
            }
            composer.L()
            val onBackClick = backAction as Function0<Unit>
            composer.e(1157296644)
            val selectChanged =
                composer.O(holder)
            var selectAction = composer.f()
            // The select action follows the same rule as the back action.
            if (selectChanged || selectAction == Composer.Empty) {
                selectAction = TeamFeedSelectAction(holder)
                composer.H(selectAction)
            }
            composer.L()
            TopBox(
                onBackClick,
                selectAction as Function0<Unit>,
                TeamFeedOpenInBrowserAction(
                    context
                ),
                TeamFeedPopBackStackAction(navController),
                null, composer, 0, 0x10
            )
        } else {
            composer.A()
        }
    }
}
