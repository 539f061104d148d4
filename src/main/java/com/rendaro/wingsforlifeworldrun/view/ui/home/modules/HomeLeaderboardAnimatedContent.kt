/*
 * Composable body that passes the current value of tabsVisible to
 * androidx.compose.animation.q_2.d, together with a HomeLeaderboardTabsContent built from the
 * other fields and wrapped by androidx.compose.runtime.internal.b_2.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class HomeLeaderboardAnimatedContent(
    private val tabsVisible: MutableState<Boolean>,
    private val globalLabel: String?,
    private val selectedTab: Int,
    private val onTabSelected: (Int) -> Unit,
    private val searchMode: MutableState<Boolean>,
    private val onSearchAction: State<() -> Unit>,
    private val changedFlags: Int,
    private val stateFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // For example, changed values of 2 and 6 both give 2 when masked with 0xb, so if
        // composer.h() is also true, composer.C() runs and the else branch is skipped.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            androidx.compose.animation.q_2.d(tabsVisible.value, null, null, null,
                null, androidx.compose.runtime.internal.b_2.b(composer, 910635064,
                    HomeLeaderboardTabsContent(globalLabel, selectedTab, onTabSelected, searchMode, onSearchAction, changedFlags, stateFlags)),
                composer, 196608, 30)
        }
    }
}
