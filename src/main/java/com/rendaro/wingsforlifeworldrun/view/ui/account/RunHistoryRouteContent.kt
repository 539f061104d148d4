/*
 * Provides the composable content for the run history destination as a function of back stack
 * entry, composer and key. Each call reuses or creates a DismissAction for the visibility callback
 * and passes it to u.h. It then renders RunHistoryScreen from the view model state and the paged
 * run sessions, and hands those same items and the query callback to PagedListStateErrorHandler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules.RunHistoryScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler

internal class RunHistoryRouteContent(
    private val onVisibilityChange: (Boolean) -> Unit,
    private val flags: Int,
    private val uiState: UiStateHolder<AccountUiState>,
    private val items: LazyPagingItems<RunSession>,
    private val onPanelToggle: (Boolean) -> Unit,
    private val onQueryCallback: (String) -> Unit,
    private val navController: NavHostController,
    private val viewModel: AccountViewModel
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(it: NavBackStackEntry, composer: Composer, composerKey: Int) {
        // Reuse the remembered dismiss action unless the visibility callback changed
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(onVisibilityChange)
        var dismissAction = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet, so the first composition also creates
        // the action.
        if (changed || dismissAction === Composer.Empty) {
            dismissAction = DismissAction(onVisibilityChange)
            composer.updateRememberedValue(dismissAction)
        }
        composer.endReplaceableGroup()
        u.h(
            dismissAction as () -> Unit,
            composer,
            0
        )
        // The search lambda drops a null query. The last argument keeps bits 4 to 6 of flags,
        // moved to bits 13 to 15 (flags 0x30 gives 0x6000), and ORs in LazyPagingItems.g shifted
        // left by 9.
        RunHistoryScreen(
            uiState.state.runHistory.showRuns,
            { navController.popBackStack() },
            { query -> query?.let(viewModel::search) },
            items,
            onPanelToggle,
            items::k,
            composer,
            0xe000 and (flags shl 9) or (LazyPagingItems.g shl 9)
        )
        PagedListStateErrorHandler(
            items,
            onQueryCallback,
            composer,
            LazyPagingItems.g or 0x40
        )
    }
}
